/*
 * Opens the pharmacy map, waits for its "more" button to become clickable and opens the list it
 * starts. The list must show a nearby pharmacy with its distance in metres and leave out one that
 * is too far away. The test then taps the first row's phone icon, which must start ACTION_CALL
 * with a tel: number.
 */
package com.evredex.doctor.knowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.evredex.doctor.HPDSPharmacyMapActivity;
import com.evredex.doctor.HPDSPharmacyMapDetailsActivity;
import com.evredex.doctor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pharmacies within 1500 m of the user on the map, then the list, then call one. */
@RunWith(RobolectricTestRunner.class)
public class PharmacyTest extends Knowledge {

	@Test
	public void nearbyPharmaciesListedAndCalled() throws Exception {
		HPDSPharmacyMapActivity map = open(HPDSPharmacyMapActivity.class, null);
		// The test treats a clickable "more" button as the sign that the map has its pharmacies.
		// It polls because they arrive asynchronously.
		await(() -> map.findViewById(R.id.rel_more).isClickable());
		map.findViewById(R.id.rel_more).performClick();
		Intent list = shadowOf(map).getNextStartedActivity();
		HPDSPharmacyMapDetailsActivity details = open(HPDSPharmacyMapDetailsActivity.class, list);
		String s = shown(details);
		// The screen text is passed as the failure message so a failed check shows what was on
		// screen. "米" is the metre unit shown with each distance.
		assertTrue(s, s.contains("百草堂药店") && s.contains("米"));
		// "同济药店" must be filtered out by distance.
		assertTrue(!s.contains("同济药店"));
		ListView rows = (ListView) details.findViewById(R.id.listview);
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.img_call_phone).performClick();
		Intent call = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The number comes from the pharmacy's data. Only its "tel:010-" prefix is checked.
		assertTrue(call.getData().toString().startsWith("tel:010-"));
	}
}
