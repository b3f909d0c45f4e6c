package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.poi.PoiResult;

/**
 * Stand-in for PoiOverlay from the Baidu map SDK's demo code (the markers of a POI search). It keeps
 * the result; the stand-in map draws no markers.
 */
public class PoiOverlay implements BaiduMap.OnMarkerClickListener {

	private PoiResult poiResult;

	public PoiOverlay(BaiduMap baiduMap) {
	}

	public void setData(PoiResult result) {
		poiResult = result;
	}

	public PoiResult getPoiResult() {
		return poiResult;
	}

	public void addToMap() {
	}

	public void zoomToSpan() {
	}

	/** Called when the marker of the index-th POI is clicked. */
	public boolean onPoiClick(int index) {
		return false;
	}
}
