/*
 * Stand-in for the ad service's banner view (stubs/, see README): it keeps the banner's place as a
 * plain grey box and never loads an ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
	private AdSize adSize = AdSize.BANNER;

	public AdView(Context context) {
		super(context);
		setBackgroundColor(Color.LTGRAY);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
	}

	/**
	 * Loads nothing, unlike the library's AdView, which requests an ad.
	 */
	public void loadAd(AdRequest request) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension((int) (adSize.widthDp * density), (int) (adSize.heightDp * density));
	}
}
