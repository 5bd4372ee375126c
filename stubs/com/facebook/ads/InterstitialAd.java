// Stand-in for the Audience Network ad SDK, which no registry here serves: it shows no ads.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
	public InterstitialAd(Context context, String placementId) {
	}

	/**
	 * Drops the listener, so no callback ever fires, unlike the SDK.
	 */
	public void setAdListener(InterstitialAdListener listener) {
	}

	public void loadAd() {
	}

	public void destroy() {
	}
}
