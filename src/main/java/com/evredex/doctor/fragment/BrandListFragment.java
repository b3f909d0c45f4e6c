/*
 * Fills the brand list through a chain of small tasks that share this fragment's package-private
 * fields. onActivityCreated creates a main-thread Handler and starts LoadCacheTask on a new
 * thread. A valid cache goes straight to UpdateListTask. Otherwise FetchFallbackTask calls
 * loadRecommend, whose response reaches parseBrands, then ParseResponseTask on another thread,
 * then ShowResultTask. LoadCacheTask must set dataCache before ParseResponseTask saves to it.
 */
package com.evredex.doctor.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evredex.doctor.R;
import com.evredex.doctor.adapter.BrandAdapter;
import com.evredex.doctor.app.AppContext;
import com.evredex.doctor.app.BrandItem;
import com.evredex.doctor.app.NameComparator;
import com.evredex.doctor.component.LoadingDialog;
import com.evredex.doctor.component.SideBar;
import com.evredex.doctor.net.ApiRequest;
import com.evredex.doctor.net.DataCache;
import com.evredex.doctor.net.RequestExecutor;
import com.evredex.doctor.net.RequestTask;

import java.util.List;
import java.util.Map;

/**
 * Alphabetical brand list with a letter side bar. It tries the cache first and falls back to the
 * "evredex.product.recommend" request when the cache is missing or expired.
 */
public class BrandListFragment extends Fragment {
    /**
     * LoadCacheTask uses the same string as its cache key, so the fetched list is saved under the
     * key the cache is read from.
     */
    private final String requestType = "evredex.product.recommend";

    private AppContext appContext;
    private SideBar sideBar;
    ListView brandList;
    private View view;

    BrandAdapter brandAdapter;
    /**
     * Replaced by LoadCacheTask or ParseResponseTask and sorted before the adapter receives it.
     */
    List<BrandItem> brands = null;

    /**
     * Bound to the main looper, so the worker threads can post UI updates through it.
     */
    Handler handler;
    NameComparator pinyinComparator;
    DataCache dataCache;

    private Dialog progressDialog;


    /** 字母变化侦听器 */
    private SideBar.OnTouchingLetterChangedListener letterListener = new LetterChangeListener(BrandListFragment.this);

    /** 品牌列表项点击侦听器 */
    private AdapterView.OnItemClickListener itemClickListener = new BrandClickListener(BrandListFragment.this);


    public BrandListFragment() {
        this.appContext = AppContext.getInstance();
        // Created in the constructor, so the comparator exists before either task sorts.
        pinyinComparator = new NameComparator();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        startLoadThread();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View layout = null;
        TextView dialog = null;

        layout = LayoutInflater.from(getActivity()).inflate(R.layout.layout_sortbyname, null);
        dialog = (TextView)layout.findViewById(R.id.dialog);
        sideBar = (SideBar)layout.findViewById(R.id.sidrbar);
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(letterListener);

        // Created here but attached to brandList only when UpdateListTask or ShowResultTask runs,
        // after its items are set.
        brandAdapter = new BrandAdapter(getActivity());

        brandList = (ListView)layout.findViewById(R.id.brand_list);
        brandList.setOnItemClickListener(itemClickListener);

        return layout;
    }

    protected void loadRecommend() {
        String requestTag = null;
        ApiRequest request = null;

        requestTag = String.format(this.getClass().getSimpleName());
        request = new ApiRequest(requestType, requestTag);

        RequestExecutor executor = new RequestExecutor(getActivity(), new RequestTask(getActivity(), request),
                new RecommendResponseListener(BrandListFragment.this));

        executor.execute();
        // ShowResultTask dismisses this dialog after a parsed response, RecommendResponseListener when no list came.
        showProgressDialog();

    }

    private void startLoadThread() {
        // The handler must exist before the thread starts, because LoadCacheTask posts to it.
        handler = new Handler(getActivity().getMainLooper());
        new Thread(new LoadCacheTask(BrandListFragment.this)).start();
    }


    final void parseBrands(List<Map<String, Object>> data) {
        // Set before ParseResponseTask starts, because that task posts ShowResultTask through this
        // handler.
        handler = new Handler(getActivity().getMainLooper());
        new Thread(new ParseResponseTask(BrandListFragment.this, data)).start();
    }



    public void showProgressDialog() {
        View dialogLayout = getActivity().getLayoutInflater().inflate(R.layout.layout_progress_dialog, null);
        // Each call builds and shows a new dialog and keeps a reference only to the latest one.
        progressDialog = new LoadingDialog(getActivity(), 0, 0, dialogLayout, R.style.waitdialog);
        progressDialog.show();
    }

    final void dismissProgressDialog() {
        // Does nothing if no dialog was ever shown.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

}
