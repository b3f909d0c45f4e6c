package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Not part of the Baidu SDK: the places the stand-in POI and suggestion searches look in (made-up
 * pharmacies, and one hospital, around the stand-in location's default point, central Beijing).
 */
public class PlaceData {

	/** uid, name, address, phone ("" = none), post code, latitude, longitude. */
	private static final String[][] PLACES = {
			{"p001", "康民药店（王府井店）", "东城区示例大街18号", "010-65001001", "100006", "39.9163", "116.4052"},
			{"p002", "百草堂药店", "东城区灯市口示例胡同5号", "010-65001002", "100006", "39.9182", "116.4071"},
			{"p003", "仁心药店（东单店）", "东城区东单示例路66号", "010-65001003", "100005", "39.9088", "116.4125"},
			{"p004", "安康药店", "东城区南河沿示例街9号", "", "100006", "39.9127", "116.3998"},
			{"p005", "济生药店", "东城区北河沿示例巷21号", "010-65001005", "100009", "39.9224", "116.4060"},
			{"p006", "惠民药店（美术馆店）", "东城区美术馆示例东街3号", "010-65001006", "100010", "39.9241", "116.4098"},
			{"p007", "同济药店", "东城区崇文门示例西大街40号", "010-65001007", "100062", "39.9023", "116.4150"},
			{"p008", "长春药店", "西城区西单示例北大街120号", "010-66001008", "100032", "39.9110", "116.3745"},
			{"p009", "益寿药店", "东城区东四示例南大街88号", "010-64001009", "100010", "39.9262", "116.4170"},
			{"p010", "德仁药店", "东城区王府井示例北街7号", "010-65001010", "100006", "39.9195", "116.4112"},
			{"p011", "平安药店", "东城区正义示例路2号", "010-65001011", "100006", "39.9062", "116.4028"},
			{"p012", "东方示例医院", "东城区示例大街30号", "010-65001012", "100006", "39.9140", "116.4080"},
	};

	public static List<PoiInfo> all() {
		List<PoiInfo> list = new ArrayList<PoiInfo>();
		for (String[] p : PLACES) {
			PoiInfo poi = new PoiInfo();
			poi.uid = p[0];
			poi.name = p[1];
			poi.address = p[2];
			poi.city = "北京市";
			poi.phoneNum = p[3];
			poi.postCode = p[4];
			poi.location = new LatLng(Double.parseDouble(p[5]), Double.parseDouble(p[6]));
			list.add(poi);
		}
		return list;
	}
}
