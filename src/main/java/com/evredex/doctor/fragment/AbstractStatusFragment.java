/*
 * Base fragment that shows one status screen at a time (waiting, content, no data, no network or
 * the extra STATUS_NOTIME) inside one ViewFlipper, and drives a request through a RequestExecutor.
 * onCreate builds the flipper and then, from the subclass's createRequest, the RequestTask,
 * CacheManager and RequestExecutor, so reload and onResponse depend on onCreate having run. reload
 * answers from the cache when caching is on and cached text exists; otherwise it starts a request.
 * Status views are made by createStatusView the first time showStatus needs them, and are
 * remembered by their flipper index. onResponse maps each result code to a status screen and
 * passes data to onDataLoaded.
 */
package com.evredex.doctor.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import com.evredex.doctor.net.ApiCallbacks.ResponseListener;
import com.evredex.doctor.net.ApiCallbacks.ResultCode;
import com.evredex.doctor.net.ApiRequest;
import com.evredex.doctor.net.ApiResponse;
import com.evredex.doctor.net.CacheManager;
import com.evredex.doctor.net.RequestExecutor;
import com.evredex.doctor.net.RequestTask;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络状态标志析类
 */
public abstract class AbstractStatusFragment extends Fragment implements ResponseListener {
	
	public enum Status{
		STATUS_NODATA,// 显示无数据界面
		STATUS_NONETWORK,// 显示没有网络

		STATUS_WAITANSWER,// 显示正在等待网络请求
		STATUS_CONTENTOK,// 显示数据可用
		STATUS_NOTIME,
	}

    /**
     * Set in initViews; reload calls request on it, and it reports back through onResponse because
     * this fragment is passed as its listener.
     */
    RequestExecutor presenter = null;
    /**
     * Content of the response last served from the cache; onResponse compares fresh content
     * against it to decide whether to save.
     */
    private String lastContent = null;
	RequestTask loader = null;
	private CacheManager cache = null;
	private ApiRequest config = null;

	private ViewFlipper flipper = null;
	/**
	 * Maps each status to the flipper child index of its view. Views are only ever appended, so a
	 * stored index stays valid.
	 */
	private Map<Status, Integer> statusViews = new HashMap<Status, Integer>();

	/**
	 * One instance is shared by the no-data and no-network screens, so tapping either one reaches
	 * RetryClickListener.
	 */
	private View.OnClickListener clickListener = new RetryClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before onCreateView, so the flipper returned there already exists.
		initViews();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The same flipper is returned on every view creation. onDestroyView detaches it from its
		// old parent, because Android refuses to add a view that still has a parent.
		return flipper;
	}

	public void reload(){

		// A non-null cached string is treated as a full response and shown without any network
		// call.
		if(config.isCacheEnabled()){
			String res = cache.load();
			if(res != null){
				ApiResponse resp = new ApiResponse(res);
				presenter.handleResponse(resp);
				lastContent = resp.getContent();
				showStatus(Status.STATUS_CONTENTOK);
				return;
			}
		}
		
		// The waiting screen is shown right after the request is started.
		presenter.request();
		showStatus(Status.STATUS_WAITANSWER);
	}

	private void addStatusView(Status status, View statusView){
		if(statusView != null){

			// Every status adds its view. Only the no-data and no-network views also take the
			// retry click listener.
			switch (status) {
			case STATUS_NODATA:
				flipper.addView(statusView);
				
				statusView.setOnClickListener(clickListener);
				break;
			case STATUS_NONETWORK:
				flipper.addView(statusView);
				statusView.setOnClickListener(clickListener);
				break;
			case STATUS_WAITANSWER:
				flipper.addView(statusView);
				break;
			case STATUS_CONTENTOK:
				flipper.addView(statusView);
				break;
			case STATUS_NOTIME:
				flipper.addView(statusView);
				break;
			}

			// The view just appended is the last child. For example, with two children already
			// present it gets index 2. Adding the same status again points the map at the newer
			// view, and the older one stays in the flipper.
			statusViews.put(status, flipper.getChildCount()-1);
		}
	}

	void showStatus(Status status){
		// A status with no view yet is created and added on first use.
		Integer displayId = statusViews.get(status);
		if(displayId == null){
			View statusView = createStatusView(status);
			addStatusView(status, statusView);
			displayId = statusViews.get(status);
		}

		// Switches only when the stored index lies within the flipper's current children.
		if(displayId < flipper.getChildCount() ){
			flipper.setDisplayedChild(displayId);
		}
	}

	/**
	 * 设置状态对应的界面
	 * @param status
	 * @param layout
	 */
	public void setStatusLayout(Status status, int layout){
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		// Inflated with no parent and then appended through addStatusView. It needs the fragment
		// attached, because the inflater comes from getActivity.
		View statusView = inflater.inflate(layout, null);
		addStatusView(status, statusView);
	};

	private void initViews() {
		if(flipper == null){
			flipper = new ViewFlipper(getActivity());
			flipper.setBackgroundColor(Color.parseColor("#f1f1f1"));
		}
		// createRequest is called during onCreate, so a subclass must be able to build its request
		// at that point. The cache key comes from the request.
		config = createRequest();
		loader = new RequestTask(getActivity(), config);
		cache = new CacheManager(getActivity(), config.getCacheKey(), 60000);
		presenter = new RequestExecutor(getActivity(), loader, this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Detaches the flipper from its container so a later onCreateView can return it again.
		// Only the flipper is removed; other children of that parent stay.
		ViewGroup parent = (ViewGroup) flipper.getParent();
		if (parent != null){
			parent.removeView(flipper);
		}
	}
	
	
	/* ---------------------------------------------------------
     * 子类必须实现以下方法
     * --------------------------------------------------------- */
	/**
	 * 设置需要显示的状态界面
	 * 状态码分别如下：
	 * 1、正常加载都会显示
	 * 2、服务器没数据时，显示
	 * 3、没网络，显示
	 * 4、加载数据没有时间，显示
	 * @param status
	 * @return
	 */
	protected abstract View createStatusView(Status status);
	/**
	 * 提取数据数据，设置到界面上
	 * @param content
	 */
	protected abstract void onDataLoaded(Map<String, Object> content);
	/**
	 * 创建接口资源
	 * @return
	 */
	protected abstract ApiRequest createRequest();
	
	
	/* ---------------------------------------------------------
     * 网络回调状态
     * --------------------------------------------------------- */
	@Override
	public void onResponse(ResultCode code, ApiResponse resp) {
		switch (code) {
        case RESP_RESULT_OK:
        	// The content screen is made visible before onDataLoaded fills it.
        	showStatus(Status.STATUS_CONTENTOK);
            onDataLoaded(resp.getData());

    		// If the content equals what the cache served, nothing is saved. Otherwise the raw
    		// text is cached, but only when caching is enabled.
    		if(resp.getContent().equals(lastContent)){
    			if(cache.isExpired()){
    				notifyContentChanged();
    			}
    		}else{
    			if(config.isCacheEnabled()){
    				cache.save(resp.getRawText());
    			}
    		}
            
            
            break;
        // A null result and any other error both show the no-data screen, which offers retry on
        // click.
        case RESP_RESULT_ISNULL:
        case RESP_STATE_OTHERERR:
        	showStatus(Status.STATUS_NODATA);
            break;
        case RESP_STATE_NETERR:
        	showStatus(Status.STATUS_NONETWORK);
            break;
        }
	}

	 private void notifyContentChanged(){
     }
    
     
}
