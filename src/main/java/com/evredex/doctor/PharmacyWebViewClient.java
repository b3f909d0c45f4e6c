package com.evredex.doctor;

import android.webkit.WebViewClient;

/**
 * Web view client of the shop tab: links open inside its web view.
 */
class PharmacyWebViewClient extends WebViewClient {

	PharmacyWebViewClient(HPDSPharmacyFragmentActivity activity) {
	}
}
