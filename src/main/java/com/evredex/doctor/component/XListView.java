package com.evredex.doctor.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evredex.doctor.R;

/**
 * List with a pull-down refresh header and a load-more footer. Its own header is added at
 * construction, so getAdapter() is always a HeaderViewListAdapter whose wrapped adapter counts
 * the data rows only. Load-more starts from a click on the footer or a pull up past it, and
 * only while setPullLoadEnable(true).
 */
public class XListView extends ListView {
	public interface OnLoadListener {
		void onRefresh();
		void onLoadMore();
	}

	/** A pull up of more than this many pixels past the footer starts a load. */
	private static final int PULL_LOAD_DELTA = 50;
	private final XListViewHeader header;
	private final XListViewFooter footer;
	private final TextView timeView;
	private final int headerHeight;
	private OnLoadListener listener;
	private boolean refreshEnabled = true, loadEnabled, refreshing, loading, footerAdded;
	private float lastY = -1;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = new XListViewHeader(context);
		timeView = (TextView) header.findViewById(R.id.xlistview_header_time);
		headerHeight = getResources().getDimensionPixelSize(R.dimen.xlistview_headerview_default_height);
		addHeaderView(header);
		footer = new XListViewFooter(context);
		footer.hide();
	}

	/** The footer goes in with the first adapter, so it stays below the caller's own footers. */
	@Override
	public void setAdapter(ListAdapter adapter) {
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footer);
		}
		super.setAdapter(adapter);
	}

	public void setXListViewListener(OnLoadListener l) {
		listener = l;
	}

	public void setPullRefreshEnable(boolean enable) {
		refreshEnabled = enable;
	}

	/** Shows the footer (clickable) when enabled; hides it, height 0, when not. */
	public void setPullLoadEnable(boolean enable) {
		loadEnabled = enable;
		if (enable) {
			loading = false;
			footer.show();
			footer.setState(XListViewFooter.STATE_NORMAL);
			footer.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					startLoadMore();
				}
			});
		} else {
			footer.hide();
			footer.setOnClickListener(null);
		}
	}

	/** Ends a refresh and a load-more alike. */
	public void stopLoading() {
		if (refreshing) {
			refreshing = false;
			header.setState(XListViewHeader.STATE_NORMAL);
			header.setVisiableHeight(0);
		}
		if (loading) {
			loading = false;
			footer.setState(XListViewFooter.STATE_NORMAL);
		}
	}

	public void setLastUpdateTime(String time) {
		timeView.setText(time);
	}

	public void showHeader(int height) {
		header.setVisiableHeight(height);
	}

	private void startLoadMore() {
		if (!loadEnabled || loading) return;
		loading = true;
		footer.setState(XListViewFooter.STATE_LOADING);
		listener.onLoadMore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastY == -1) lastY = ev.getRawY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Pulls move the header or footer at a little over half the finger's speed.
			float dy = (ev.getRawY() - lastY) / 1.8f;
			lastY = ev.getRawY();
			int shown = header.getVisiableHeight();
			if (getFirstVisiblePosition() == 0 && refreshEnabled && !refreshing && (shown > 0 || dy > 0)) {
				header.setVisiableHeight((int) (shown + dy));
				header.setState(shown + dy > headerHeight ? XListViewHeader.STATE_READY : XListViewHeader.STATE_NORMAL);
				setSelection(0);
				return true;
			}
			if (getLastVisiblePosition() == getCount() - 1 && loadEnabled && !loading && (footer.getBottomMargin() > 0 || dy < 0)) {
				int margin = footer.getBottomMargin() - (int) dy;
				footer.setBottomMargin(margin);
				footer.setState(margin > PULL_LOAD_DELTA ? XListViewFooter.STATE_READY : XListViewFooter.STATE_NORMAL);
			}
			break;
		default:
			lastY = -1;
			if (refreshEnabled && !refreshing && header.getVisiableHeight() > headerHeight) {
				refreshing = true;
				header.setState(XListViewHeader.STATE_LOADING);
				header.setVisiableHeight(headerHeight);
				listener.onRefresh();
			} else if (!refreshing && getFirstVisiblePosition() == 0) {
				header.setVisiableHeight(0);
			}
			if (footer.getBottomMargin() > PULL_LOAD_DELTA) startLoadMore();
			footer.setBottomMargin(0);
		}
		return super.onTouchEvent(ev);
	}
}
