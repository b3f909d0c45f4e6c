/*
 * Shows the user's assigned physicians, loaded again on every resume, with a header and a footer
 * that offers a call-back request and a free call. BaseListFragment drives loading through
 * createRequest and countItems. CallBackClickListener, attached in the footer, fills the request
 * and requestTask fields and calls showProgressDialog, and CallBackCallback calls
 * dismissProgressDialog when the reply arrives.
 */
package com.evredex.doctor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import com.evredex.doctor.R;
import com.evredex.doctor.adapter.ExclusivePhysicianAdapter;
import com.evredex.doctor.app.AppPrefs;
import com.evredex.doctor.component.LoadingView;
import com.evredex.doctor.component.XListView;
import com.evredex.doctor.net.ApiRequest;
import com.evredex.doctor.net.RequestExecutor;
import com.evredex.doctor.net.RequestTask;

import java.util.List;
import java.util.Map;

public class PhysicianListFragment extends BaseListFragment
        implements XListView.OnLoadListener {

    private ExclusivePhysicianAdapter adapter;

    private com.evredex.doctor.component.LoadingDialog progressDialog;

    private ViewSwitcher viewSwitcher;

    private RadioButton firstTab;

    private RadioButton secondTab;

    public static Fragment newInstance() {
        return new PhysicianListFragment();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new ExclusivePhysicianAdapter(getActivity());
        // Both pull actions are off; the request below is not pageable.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setAdapter(adapter);
    }

    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    protected View createStateView(ViewState viewstate) {
        View view = null;
        switch (viewstate) {
            case STATUS_NODATA:
                view = LayoutInflater.from(getActivity()).inflate(
                        R.layout.layout_hpdsexclusive_physician_nodata, null);
                Button btn = (Button) view
                        .findViewById(R.id.btn_health_archives);
                btn.setOnClickListener(new HealthRecordClickListener(this));
                break;
            case STATUS_NONETWORK:
                view = LayoutInflater.from(getActivity()).inflate(
                        R.layout.layout_errinfo_nonetwork, null);
                break;
            case STATUS_WAITANSWER:
                view = new LoadingView(getActivity());
                break;
        }
        return view;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected int countItems(boolean isfirstPage, Map<String, Object> vars) {
        List<Map<String, String>> physicians = (List<Map<String, String>>) vars
                .get("doctor");
        int count = 0;
        if (physicians != null) {
            count = physicians.size();
            adapter.setPhysicians(physicians);
        }
        return count;
    }

    @Override
    protected View createHeaderView() {
        return LayoutInflater.from(getActivity()).inflate(
                R.layout.layout_hpdsexclusive_physician_header, null);
    }

    @Override
    protected View createFooterView() {
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.layout_hpdsexclusive_physician_footer, null);
        RelativeLayout rel_physician = (RelativeLayout) view
                .findViewById(R.id.rel_physician_phone);
        rel_physician.setOnClickListener(new HideLayoutClickListener(this,
                rel_physician));
        EditText edt_phone = (EditText) view
                .findViewById(R.id.edt_get_phonenumber);
        String phone = AppPrefs.getString(getActivity(), "mobile");
        // An empty stored value keeps the row visible with an empty field for the user to fill in.
        if (!phone.equals("")) {
            edt_phone.setText(phone);
            rel_physician.setVisibility(View.GONE);
        }
        RelativeLayout rel_free_call_back = (RelativeLayout) view
                .findViewById(R.id.rel_free_call_back);
        // The EditText itself is handed over, so the listener reads the number that is current at
        // click time.
        rel_free_call_back.setOnClickListener(new CallBackClickListener(this,
                edt_phone));
        RelativeLayout rel_free_call = (RelativeLayout) view
                .findViewById(R.id.rel_free_call);
        rel_free_call.setOnClickListener(new FreeCallClickListener(this));
        return view;
    }

    @Override
    protected ApiRequest createRequest() {
        String user_id = AppPrefs.getString(getActivity(), "user_id");
        String tag = String.format(this.getClass().getSimpleName(), new Object[0]);
        ApiRequest request = new ApiRequest("evredex.Member.doctor", tag);
        request.setPageable(false);
        request.setNoCache(false);
        request.addParam("user_id", user_id);
        return request;
    }

    /**
     * Creates a new dialog on each call and keeps only the latest one in progressDialog, so
     * dismissProgressDialog closes only that one.
     */
    public void showProgressDialog() {
        View view = getActivity().getLayoutInflater().inflate(
                R.layout.layout_progress_dialog, null);
        progressDialog = new com.evredex.doctor.component.LoadingDialog(getActivity(),
                0, 0, view, R.style.waitdialog);
        progressDialog.show();
    }

    final void dismissProgressDialog() {
        // The null check makes a dismiss that comes before any showProgressDialog call do nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Package-private so that CallBackClickListener can assign them.
     */
    RequestTask request;

    RequestExecutor requestTask;

}
