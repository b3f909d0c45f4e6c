/*
 * Shows the member's point totals for exchange and wires the exchange button. createRequest sends
 * the stored user_id and member_id to evredex.member.showIntegral, and onDataLoaded writes
 * member.total_integral and ask.credit1 into two text views. The button uses
 * IntegralExchangeListener, and pointsInput is package-private, so code in this package can read
 * the typed amount.
 */
package com.evredex.doctor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evredex.doctor.R;
import com.evredex.doctor.app.AppPrefs;
import com.evredex.doctor.component.LoadingView;
import com.evredex.doctor.net.ApiRequest;

import java.util.Map;

/**
 *会员积分兑换
 * 
 */
public class IntegralFragment extends AbstractStatusFragment {
    private TextView totalIntegralText;
    private TextView credit1Text;
    EditText pointsInput;
    private Button exchangeButton;

    private View.OnClickListener clickListener5 = new IntegralExchangeListener(this); // 会员积分兑换按钮事件

    /**
     * Only creates the fragment; no arguments are needed because the request reads its ids from
     * AppPrefs.
     */
    public static Fragment initViews() {
        IntegralFragment fragment = new IntegralFragment();

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data loads once in onCreate; resuming does not fetch the totals again.
        reload();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected View createStatusView(Status status) {
        View contentView = null;
        switch (status) {
        case STATUS_NODATA:
            contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_errinfo_nodata, null);
            break;
        case STATUS_NONETWORK:
            contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_errinfo_nonetwork, null);
            break;
        case STATUS_WAITANSWER:
            contentView = new LoadingView(getActivity());
            break;
        case STATUS_CONTENTOK:
            contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_hpds_exchange_members_integral,
                    null);
            totalIntegralText = (TextView) contentView.findViewById(R.id.tv_total_integral);
            credit1Text = (TextView) contentView.findViewById(R.id.tv_credit1);
            
            // The button exists only in the content view, so the listener is attached each time
            // that view is built.
            exchangeButton = (Button) contentView.findViewById(R.id.btn_points);
            exchangeButton.setOnClickListener(clickListener5);
            
            pointsInput = (EditText) contentView.findViewById(R.id.edt_points);
            break;
        default:
        }
        return contentView;
    }

    @Override
    protected void onDataLoaded(Map<String, Object> data) {
        // Both nested maps and both keys must be present, since toString is called on each value.
        Map<String, Object> member = (Map<String, Object>)data.get("member");
        Map<String, Object> ask = (Map<String, Object>)data.get("ask");
        
        totalIntegralText.setText(member.get("total_integral").toString());
        credit1Text.setText(ask.get("credit1").toString());
    }

    @Override
    protected ApiRequest createRequest() {
        // The ids are read from stored preferences each time a request is built, so a changed
        // stored value is used on the next request.
        String userId = AppPrefs.getString(getActivity(), "user_id");
        String memberId = AppPrefs.getString(getActivity(), "member_id");
        
        String requestTag = String.format(getClass().getSimpleName());
        ApiRequest request = new ApiRequest("evredex.member.showIntegral", requestTag);
        request.setPageable(false);
        request.setNeedSign(false);
        request.addParam("user_id", userId);
        request.addParam("member_id", memberId);
        return request;
    }
}
