package com.tellelia.make.me.old.face.aging;

import android.graphics.Bitmap;

/**
 * Hands the pictures from screen to screen: the picked original, the aged one, and the one the
 * final and sharing screens show and save.
 */
public class SharingFinal_Image {
	/**
	 * These are static, so each bitmap is shared by every screen in the process. Each is null
	 * until its setter runs, including after the process restarts.
	 */
	private static Bitmap originalBitmap, ageingbitmap, comparisionBitmap;

	public static Bitmap getOriginalBitmap() {
		return originalBitmap;
	}

	public static void setOriginalBitmap(Bitmap bitmap) {
		originalBitmap = bitmap;
	}

	public static Bitmap getAgeingbitmap() {
		return ageingbitmap;
	}

	public static void setAgeingbitmap(Bitmap bitmap) {
		ageingbitmap = bitmap;
	}

	public static Bitmap getComparisionBitmap() {
		return comparisionBitmap;
	}

	public static void setComparisionBitmap(Bitmap bitmap) {
		comparisionBitmap = bitmap;
	}
}
