package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK's LocationClient, a device that reports where it is set to be:
 * System property "evredex.location" = "lat,lng" (degrees), else a fixed point in central Beijing.
 * Each request, while started, answers one fix on the main thread.
 */
public class LocationClient {

	/** The default position, near the stand-in's pharmacies (com.baidu.mapapi.search.core.PlaceData). */
	public static final String DEFAULT_LOCATION = "39.9151,116.4039";

	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean started;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
	}

	public void start() {
		started = true;
	}

	public boolean isStarted() {
		return started;
	}

	public void stop() {
		started = false;
	}

	public void requestLocation() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!started) {
					return;
				}
				String[] at = System.getProperty("evredex.location", DEFAULT_LOCATION).split(",");
				BDLocation location = new BDLocation(Double.parseDouble(at[0].trim()),
						Double.parseDouble(at[1].trim()), "北京市");
				for (BDLocationListener listener : listeners) {
					listener.onReceiveLocation(location);
				}
			}
		});
	}
}
