package com.tellelia.make.me.old.face.aging.utils;

import android.graphics.Bitmap;

/**
 * Simple listener to know when the execution of filters starts and ends
 */
public interface ImageProcessorListener {
	public void onProcessStart();

	/**
	 * Receives the bitmap produced by the filters.
	 */
	public void onProcessEnd(Bitmap output);
}
