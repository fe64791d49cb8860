package com.tellelia.make.me.old.face.aging.colorFilter;

import android.graphics.Bitmap;

public class AndroidUtils {
	/**
	 * The bitmap's ARGB pixels, row after row with no gaps.
	 */
	public static int[] bitmapToIntArray(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		// The stride equals the width, so pixel (x, y) lands at index y * width + x.
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		return pixels;
	}
}
