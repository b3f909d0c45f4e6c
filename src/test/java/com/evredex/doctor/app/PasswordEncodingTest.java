package com.evredex.doctor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.evredex.doctor.util.DensityUtil;

import org.junit.Test;

public class PasswordEncodingTest {

	/** Login and change-password send encrypt(pwd); register and reset send encode(pwd). */
	@Test
	public void loginFormMatchesRegisterAndResetForm() {
		String sent = DensityUtil.encrypt("secret12");
		assertEquals(sent, DensityUtil.encode(new Object[] { "secret12" }));
		assertNotEquals("secret12", sent);
		assertNotEquals(sent, DensityUtil.encrypt("secret13"));
	}
}
