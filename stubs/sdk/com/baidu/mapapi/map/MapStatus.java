package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's MapStatus (centre, zoom and tilt of a map, which the stand-in
 * map does not draw).
 */
public class MapStatus {

	public static class Builder {

		public Builder overlook(float overlook) {
			return this;
		}

		public Builder target(LatLng target) {
			return this;
		}

		public Builder zoom(float zoom) {
			return this;
		}

		public MapStatus build() {
			return new MapStatus();
		}
	}
}
