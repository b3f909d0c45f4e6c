package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's BaiduMapOptions (map view options; none are used).
 */
public class BaiduMapOptions {
}
