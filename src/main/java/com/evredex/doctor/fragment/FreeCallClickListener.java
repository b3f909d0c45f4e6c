package com.evredex.doctor.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * "Call the hotline" under the exclusive doctors: opens the dialer with the hotline number, as
 * TelephoneClickListener does on the phone consultation tab.
 */
class FreeCallClickListener implements View.OnClickListener {
	final PhysicianListFragment owner;

	FreeCallClickListener(PhysicianListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-000-0000")));
	}
}
