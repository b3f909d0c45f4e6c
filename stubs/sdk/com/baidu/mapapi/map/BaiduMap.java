package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's BaiduMap, the controller of a {@link MapView}. The stand-in map
 * draws nothing, so its settings change nothing and no marker is ever clicked.
 */
public class BaiduMap {

	public static final int MAP_TYPE_NORMAL = 1;

	/** Listens for clicks on markers (none are drawn here). */
	public interface OnMarkerClickListener {
	}

	BaiduMap() {
	}

	public void setMapType(int type) {
	}

	public void setMyLocationEnabled(boolean enabled) {
	}

	public void setMyLocationData(MyLocationData data) {
	}

	public void setMapStatus(MapStatusUpdate update) {
	}

	public void animateMapStatus(MapStatusUpdate update) {
	}

	public void clear() {
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
	}
}
