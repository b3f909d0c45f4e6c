package com.evredex.doctor.points;

import com.evredex.doctor.ServerTestBase;
import com.evredex.doctor.app.AppPrefs;

import org.junit.Before;

import java.util.HashMap;

/** Points tests' common part: a registered and logged-in user whose ids go with every call. */
abstract class PointsBase extends ServerTestBase {

	@Before
	public void start() throws Exception {
		logIn("13900139000");
	}

	/** Calls a service as the logged-in user (form POST, as the app does) and returns the reply's data. */
	@Override
	protected HashMap call(String service, String... kv) throws Exception {
		String[] all = new String[kv.length + 4];
		all[0] = "user_id";
		all[1] = AppPrefs.getString(app(), "user_id");
		all[2] = "member_id";
		all[3] = AppPrefs.getString(app(), "member_id");
		System.arraycopy(kv, 0, all, 4, kv.length);
		return super.call(service, all);
	}
}
