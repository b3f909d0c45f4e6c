package com.evredex.doctor.app;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppPrefsTest {

	@Test
	public void loginReplyIsReadByFlatKeysAndLogoutClearsIt() {
		Context context = RuntimeEnvironment.getApplication();
		Map<String, Object> address = new HashMap<String, Object>();
		address.put("address_id", "3");
		Map<String, Object> user = new HashMap<String, Object>();
		user.put("user_id", "7");
		user.put("member_id", "9");
		user.put("total_integral", 120);
		user.put("default_address", address);
		Map<String, Object> reply = new HashMap<String, Object>();
		reply.put("status", "1");
		reply.put("session_id", "s1");
		reply.put("user", user);

		AppPrefs.saveLoginInfo(context, reply);
		AddressStore.saveAddress(context, address);
		assertEquals("7", AppPrefs.getString(context, "user_id"));
		assertEquals("9", AppPrefs.getValue(context, "member_id"));
		assertEquals("s1", AppPrefs.get(context, "session_id"));
		assertEquals("120", AppPrefs.getPref(context, "total_integral"));
		assertEquals("", AppPrefs.getString(context, "email"));
		assertEquals("3", AddressStore.getString(context, "address_id"));

		AppPrefs.clear(context);
		AddressStore.clear(context);
		assertEquals("", AppPrefs.getString(context, "user_id"));
		assertEquals("", AddressStore.getString(context, "address_id"));
	}
}
