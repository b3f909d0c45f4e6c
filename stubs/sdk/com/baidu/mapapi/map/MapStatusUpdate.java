package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's MapStatusUpdate (a change of map status); made by
 * {@link MapStatusUpdateFactory}.
 */
public class MapStatusUpdate {

	MapStatusUpdate() {
	}
}
