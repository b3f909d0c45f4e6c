package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's LocationClientOption; the stand-in client gives the same
 * fix whatever the options.
 */
public class LocationClientOption {

	public enum LocationMode {
		Hight_Accuracy
	}

	public void setLocationMode(LocationMode mode) {
	}

	public void setCoorType(String coorType) {
	}

	public void setIsNeedAddress(boolean needAddress) {
	}

	public void setNeedDeviceDirect(boolean needDirect) {
	}

	public void setOpenGps(boolean openGps) {
	}
}
