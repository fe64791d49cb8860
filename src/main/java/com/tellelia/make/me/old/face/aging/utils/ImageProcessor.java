package com.tellelia.make.me.old.face.aging.utils;

import android.graphics.Bitmap;

/**
 * Holds the bitmap that the image editor works on and hands back.
 */
public class ImageProcessor {
	/**
	 * One shared instance. Its bitmap is null until setBitmap() is called.
	 */
	private static final ImageProcessor INSTANCE = new ImageProcessor();
	private Bitmap bitmap;

	public static ImageProcessor getInstance() {
		return INSTANCE;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
