/*
 * Shows a Baidu map centred on the device location and marks pharmacies found nearby. initViews
 * starts a high-accuracy LocationClient reporting bd09ll coordinates and prepares PoiSearch and
 * SuggestionSearch, with this activity as listener for both. Each fix that reaches
 * MapLocationListener stores latitude and longitude, recentres the map, and fires a suggestion
 * request plus a 1500 m nearby search for "药店". onGetPoiResult turns the hits into poiData, a list
 * of maps that also carry the user's own position, draws them with PharmacyPoiOverlay and enables
 * the "more" button. Activity lifecycle calls are forwarded to the MapView, and onDestroy stops
 * location and destroys both search objects.
 */
package com.evredex.doctor;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.PoiOverlay;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 药房地图
 * 
 * 
 */
public class HPDSPharmacyMapActivity extends Activity implements
		OnGetPoiSearchResultListener, OnGetSuggestionResultListener,
		Serializable {
	/**
	 * Position of the latest fix, copied into every poiData entry as mLatitude and mLongitude.
	 * Null until the first fix arrives.
	 */
	public Double latitude;
	public Double longitude;
	private RelativeLayout backLayout;
	private RelativeLayout moreLayout;
	private List<PoiInfo> poiList;
	private BaiduMapOptions mapOptions;
	private View.OnClickListener clickListener = new PharmacyMapClickListener(
			HPDSPharmacyMapActivity.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The SDK must be initialised before setContentView inflates the layout containing the
		// MapView.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_hpdspharmacy_map);
		initViews();
	}

	private void initViews() {
		mapView = (MapView) this.findViewById(R.id.bmapView);
		baiduMap = mapView.getMap();
		mapOptions = new BaiduMapOptions();
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		// 开启定位图层
		baiduMap.setMyLocationEnabled(true);
		locationClient = new LocationClient(getApplicationContext());
		// locationListener is initialised at its declaration during construction, so it already
		// exists here even though it is declared further down.
		locationClient.registerLocationListener(locationListener);
		LocationClientOption locationOption = new LocationClientOption();
		// 设置定位模式
		locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		// 坐标系
		locationOption.setCoorType("bd09ll");
		locationOption.setIsNeedAddress(true);
		locationOption.setNeedDeviceDirect(true);
		locationOption.setOpenGps(true);
		locationClient.setLocOption(locationOption);
		// 开始定位
		locationClient.start();
		// requestLocation is sent only when the client reports itself started. Otherwise just a
		// debug line is logged.
		if (locationClient != null && locationClient.isStarted()) {
			// 请求定位
			locationClient.requestLocation();
		} else {
			Log.d("LocSDK4", "locClient is null or not started");
		}

		// 实例化poisearch对象
		poiSearch = PoiSearch.newInstance();
		// 设置poi检索监听者
		poiSearch.setOnGetPoiSearchResultListener(this);
		// poi的联想词搜索
		suggestionSearch = SuggestionSearch.newInstance();
		suggestionSearch.setOnGetSuggestionResultListener(this);

		backLayout = (RelativeLayout) HPDSPharmacyMapActivity.this
				.findViewById(R.id.rel_back);
		backLayout.setOnClickListener(clickListener);

		moreLayout = (RelativeLayout) HPDSPharmacyMapActivity.this
				.findViewById(R.id.rel_more);
		moreLayout.setOnClickListener(clickListener);
		// setOnClickListener makes a view clickable, so disabling must come after it. The button
		// stays inert until onGetPoiResult accepts a result.
		moreLayout.setClickable(false);
	}

	MapView mapView = null;
	// 定位相关对象
	public LocationClient locationClient = null;
	// 定位监听
	public BDLocationListener locationListener = new MapLocationListener();
	/**
	 * Set to false by the first fix, so the camera animation in MapLocationListener runs once.
	 */
	boolean isFirstLoc = true;

	// POI搜索实例
	private PoiSearch poiSearch = null;
	// 建议查询类,输入提示
	private SuggestionSearch suggestionSearch = null;
	private BaiduMap baiduMap = null;

	@Override
	protected void onDestroy() {
		// 退出时销毁定位
		super.onDestroy();
		// Releases the map, the location client and both search objects, all of which are created
		// in initViews.
		mapView.onDestroy();
		locationClient.stop();
		// 销毁搜索类
		poiSearch.destroy();
		suggestionSearch.destroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 在activity执行onResume时执行mapView.onResume ()，实现地图生命周期管理
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 在activity执行onPause时执行mapView.onPause ()，实现地图生命周期管理
		mapView.onPause();
	}

	/**
	 * Handles each location fix. Every call, not just the first, recentres the map and launches
	 * new suggestion and nearby searches, so poiData is rebuilt per fix.
	 */
	public class MapLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location == null) {
				return;
			}
			StringBuffer sb = new StringBuffer(256);
			sb.append("time : ");
			sb.append(location.getTime());
			sb.append("\nerror code : ");
			sb.append(location.getLocType());
			sb.append("\nlatitude : ");
			sb.append(location.getLatitude());
			sb.append("\nlontitude : ");
			sb.append(location.getLongitude());
			sb.append("\nradius : ");
			sb.append(location.getRadius());
			if (location.getLocType() == BDLocation.TypeGpsLocation) {
				sb.append("\nspeed : ");
				sb.append(location.getSpeed());
				sb.append("\nsatellite : ");
				sb.append(location.getSatelliteNumber());
			} else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
				sb.append("\naddr : ");
				sb.append(location.getAddrStr());
			}

			// currentLatLng is shared with the searches below and must be set before them.
			currentLatLng = new LatLng(location.getLatitude(),
					location.getLongitude());
			latitude = location.getLatitude();
			longitude = location.getLongitude();

			System.out.println("当前经纬度是："+latitude+"----" + longitude);
			// The fix's city narrows the suggestion search, and results arrive in
			// onGetSuggestionResult.
			suggestionSearch
					.requestSuggestion(new SuggestionSearchOption()
							.keyword("药店").location(currentLatLng)
							.city(location.getCity()));
			if (location == null || mapView == null) {
				return;
			}
			float radius = location.getRadius();
			// The fix's accuracy radius sizes the location circle. The heading is a fixed 100, not
			// the device direction.
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(radius)
					// 方向，顺时针0-360
					.direction(100).latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			baiduMap.setMyLocationData(locData);
			mapView.refreshDrawableState();
			// Tilts the view by -20 and zooms to level 16 centred on the fix, applied instantly on
			// every fix.
			MapStatus mapStatu = new MapStatus.Builder().overlook(-20).target(currentLatLng)
					.zoom(16).build();
			MapStatusUpdate mapStatuUpdate = MapStatusUpdateFactory
					.newMapStatus(mapStatu);
			baiduMap.setMapStatus(mapStatuUpdate);
			// After the instant jump above, only the very first fix also animates to the same
			// point.
			if (isFirstLoc) {
				isFirstLoc = false;
				MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(new LatLng(
						location.getLatitude(), location.getLongitude()));
				baiduMap.animateMapStatus(u);
			}

			// Searches within 1500 metres of the current position, and the result arrives in
			// onGetPoiResult.
			poiSearch.searchNearby(new PoiNearbySearchOption().keyword("药店")
					.radius(1500).location(currentLatLng));
		}
	}

	/**
	 * Latest fix as a LatLng, null until one arrives.
	 */
	private LatLng currentLatLng;

	@Override
	public void onGetSuggestionResult(SuggestionResult res) {
		if (res == null || res.getAllSuggestions() == null) {
			return;
		}
		for (SuggestionResult.SuggestionInfo info : res.getAllSuggestions()) {
			String key = info.key;
		}
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
		}
	}

	// 搜索结果
	List<Map<String, Object>> poiData = null;

	@Override
	public void onGetPoiResult(PoiResult result) {

		// A null result or RESULT_NOT_FOUND shows a toast and leaves the previous poiData, markers
		// and button state unchanged.
		if (result == null
				|| result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
			Toast.makeText(this, "未找到结果" + result, Toast.LENGTH_LONG).show();
			return;
		}
		// Every other outcome enables the button, including errors not handled below.
		moreLayout.setClickable(true);
		poiList = result.getAllPoi();
		poiData = new ArrayList<Map<String, Object>>();
		// A null POI list yields an empty poiData rather than a null one.
		for (PoiInfo poiInfo : poiList != null ? poiList : new ArrayList<PoiInfo>()) {
			Map<String, Object> poiMap = new HashMap<String, Object>();
			poiMap.put("address", poiInfo.address);
			poiMap.put("city", poiInfo.city);
			poiMap.put("name", poiInfo.name);
			poiMap.put("phoneNum", poiInfo.phoneNum);
			poiMap.put("uid", poiInfo.uid);
			poiMap.put("postCode", poiInfo.postCode);
			// Each entry stores the pharmacy position next to the user's own position, so every
			// entry carries both points.
			poiMap.put("latitude", poiInfo.location.latitude);
			poiMap.put("longitude", poiInfo.location.longitude);
			poiMap.put("mLatitude", latitude);
			poiMap.put("mLongitude", longitude);
			poiData.add(poiMap);
		}
		// Only NO_ERROR redraws the map: old overlays are cleared, markers are added, and the
		// camera is fitted to span all hits.
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			baiduMap.clear();
			PoiOverlay overlay = new PharmacyPoiOverlay(baiduMap);
			// The overlay is the marker listener, so marker taps reach
			// PharmacyPoiOverlay.onPoiClick.
			baiduMap.setOnMarkerClickListener(overlay);
			overlay.setData(result);
			overlay.addToMap();
			overlay.zoomToSpan();

		} else if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {

			// 当输入关键字在本市没有找到，但在其他城市找到时，返回包含该关键字信息的城市列表
			String strInfo = "在";
			// Example: suggested cities A and B give the toast "在A,B,找到结果", trailing comma
			// included.
			for (CityInfo cityInfo : result.getSuggestCityList()) {
				strInfo += cityInfo.city;
				strInfo += ",";
			}
			strInfo += "找到结果";
			Toast.makeText(this, strInfo, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Overlay for nearby-search hits that shows a tapped pharmacy's address and name and requests
	 * its details.
	 */
	private class PharmacyPoiOverlay extends PoiOverlay {

		public PharmacyPoiOverlay(BaiduMap baiduMap) {
			super(baiduMap);
		}

		@Override
		public boolean onPoiClick(int index) {
			super.onPoiClick(index);
			// index refers to the list in the overlay's own result, the one given to setData.
			PoiInfo poi = getPoiResult().getAllPoi().get(index);
			// The detail result arrives in onGetPoiDetailResult.
			poiSearch
					.searchPoiDetail(new PoiDetailSearchOption().poiUid(poi.uid));
			Toast.makeText(HPDSPharmacyMapActivity.this,
					poi.address + "\r\n" + poi.name, Toast.LENGTH_LONG)
					.show();
			return true;
		}
	}

}
