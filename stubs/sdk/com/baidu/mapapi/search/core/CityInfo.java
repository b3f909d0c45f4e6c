package com.baidu.mapapi.search.core;

/**
 * Stand-in for the Baidu search SDK's CityInfo (a city where a keyword is found).
 */
public class CityInfo {

	public String city;
}
