// Stand-in for the Audience Network ad SDK, which no registry here serves: it shows no ads.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** An empty banner that keeps the size of its AdSize. */
public class AdView extends View implements Ad {
	private final AdSize size;

	public AdView(Context context, String placementId, AdSize size) {
		super(context);
		this.size = size;
	}

	/**
	 * Fetches nothing, unlike the SDK's AdView, which requests a banner for the placement.
	 */
	public void loadAd() {
	}

	public void destroy() {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(Math.round(size.widthDp * density), Math.round(size.heightDp * density));
	}
}
