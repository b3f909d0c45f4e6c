/*
 * Checks that rows on the More screen and the register screen's agreement link start the web page
 * screen with the right title and URL. page clicks a view, takes the intent it started, builds the
 * web page screen from that intent, and reads the title and the WebView's last loaded URL. The
 * help row is checked separately because it starts a different activity. The register screen's
 * agreement points at a different host from the More screen's agreement.
 */
package com.evredex.doctor.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.evredex.doctor.HPDSHelpCenterActivity;
import com.evredex.doctor.HPDSLoadingWapActivity;
import com.evredex.doctor.HPDSMoreActivity;
import com.evredex.doctor.HYDSRegisterActivity;
import com.evredex.doctor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The about, agreement and contact rows (and the register screen's agreement) open their web
 * pages; the help row opens the help centre.
 */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

	/** Clicks the view and opens the web page screen it starts; returns the loaded URL. */
	static String page(Activity from, int id, String title) {
		from.findViewById(id).performClick();
		// getNextStartedActivity removes the intent from the queue, so each page call sees only
		// the activity its own click started.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(HPDSLoadingWapActivity.class.getName(), intent.getComponent().getClassName());
		// setup runs create, start and resume, so the screen has set its title and loaded its page
		// before they are read.
		HPDSLoadingWapActivity page = Robolectric.buildActivity(HPDSLoadingWapActivity.class, intent).setup().get();
		assertEquals(title, ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
		return shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
	}

	@Test
	public void morePagesAndAgreementOpen() {
		HPDSMoreActivity more = Robolectric.buildActivity(HPDSMoreActivity.class).setup().get();
		assertEquals("http://m.healthapp.example/app/appAboutus.html", page(more, R.id.rel_about_us, "关于我们"));
		assertEquals("http://m.healthapp.example/app/appReg.html", page(more, R.id.rel_user_agreement, "用户协议"));
		assertEquals("http://m.healthapp.example/app/appContact.html", page(more, R.id.rel_contact_us, "联系我们"));
		more.findViewById(R.id.rel_help_center).performClick();
		Intent help = shadowOf(more).getNextStartedActivity();
		assertEquals(HPDSHelpCenterActivity.class.getName(), help.getComponent().getClassName());
		// The help centre is only built; the check is that it starts from this intent without
		// throwing.
		Robolectric.buildActivity(HPDSHelpCenterActivity.class, help).setup();
		HYDSRegisterActivity register = Robolectric.buildActivity(HYDSRegisterActivity.class).setup().get();
		// The register screen's agreement has the same path as the More screen's agreement but a
		// different host.
		assertEquals("http://m.pharmacy.example/app/appReg.html", page(register, R.id.tv_agreement, "用户协议"));
	}
}
