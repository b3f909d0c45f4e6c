/*
 * Shows the member's question points: a header with the current total and a progress bar, a list
 * of point history, and a footer button that leads to the membership exchange screen. The request
 * evredex.member.myQuestionIntegral is sent with the member_id saved in preferences and is
 * repeated on every resume. countItems fills the list from history.info and updates the header
 * from the integral map. It therefore depends on createHeaderView having set integralText and
 * progressBar first.
 */
package com.evredex.doctor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evredex.doctor.R;
import com.evredex.doctor.adapter.IntegralListAdapter2;
import com.evredex.doctor.app.AppPrefs;
import com.evredex.doctor.component.LoadingView;
import com.evredex.doctor.component.XListView;
import com.evredex.doctor.net.ApiRequest;

import java.util.List;
import java.util.Map;

/**
 * 积分
 *
 */
public class IntegralFragment3 extends BaseListFragment implements XListView.OnLoadListener {
	private IntegralListAdapter2 adapter;
	private TextView integralText; //当前积分
	private Button exchangeButton;
	private ProgressBar progressBar = null;


	public static Fragment newInstance() {
		IntegralFragment3 fragment = new IntegralFragment3();
		return fragment;
	}
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		adapter = new IntegralListAdapter2(getActivity());
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setAdapter(adapter);
    }

	@Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the totals and history are requested again whenever the
        // screen comes back.
        loadData();
    }
	@Override
	protected View createStateView(ViewState state) {
		View view = null;
		switch(state){
			case STATUS_WAITANSWER:
				view = new LoadingView(getActivity());
				break;
			case STATUS_NONETWORK:
				view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_errinfo_nonetwork, null);
				break;
			case STATUS_NODATA:
				view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_errinfo_noresult, null);
				((TextView) view.findViewById(R.id.tips)).setText("暂无问答积分");
				break;
		}
		return view;
	}
	@Override
	protected int countItems(boolean isRefresh, Map<String, Object> result) {
		// Expects "history" and "integral" maps in the result; only a missing info list is
		// tolerated, and it counts as 0 items.
		Map history = (Map) result.get("history");
		List historys = (List) history.get("info");
		Map integral = (Map) result.get("integral");
		int count = 0;
		if(historys != null){
			count = historys.size();
			adapter.updateItems(historys, "",isRefresh);
		}

		if(integral.get("total_integral")!=null){
			integralText.setText(""+integral.get("total_integral"));
		}

        // With maxcosts "500" and total_integral "120", the bar gets max 500 and progress 120 and
        // the header reads 120; both values are parsed as decimal integers.
        if (integral.get("maxcosts") != null) {
            int parseInt = Integer.parseInt(integral.get("maxcosts").toString());
            progressBar.setMax(parseInt);
            progressBar.setProgress(Integer.parseInt(integral.get("total_integral").toString()));
        }

		return count;
	}

	@Override
	protected View createHeaderView() {
		// This is the only place integralText and progressBar are assigned.
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_hpds_questionintegral_header,null);
        integralText = (TextView)view.findViewById(R.id.tv_integral);

		progressBar = (ProgressBar) view.findViewById(R.id.progressbar_upload);


		return view;
	}
	@Override
	protected View createFooterView() {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_hpds_question_integral,null);

		exchangeButton = (Button)view.findViewById(R.id.btn_exchange_members_of_integral);

		// The listener keeps a reference to this fragment so it can start the exchange screen.
		exchangeButton.setOnClickListener(new ExchangeClickListener(this));

		return view;
	}

	

	@Override
	protected ApiRequest createRequest() {


		// member_id is read from saved preferences, so the request is made for whichever member is
		// stored there.
		String member_id = AppPrefs.getPref(getActivity(), "member_id");
		String tag = String.format(getClass().getSimpleName());
		ApiRequest request = new ApiRequest("evredex.member.myQuestionIntegral", tag);
        request.addParam("member_id",member_id);
		return request;
	}
}
