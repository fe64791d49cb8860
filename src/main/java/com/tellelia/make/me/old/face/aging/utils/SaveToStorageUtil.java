package com.tellelia.make.me.old.face.aging.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes images into the app's Aging_Booth folder on external storage.
 */
public class SaveToStorageUtil {

	public static File getFolder() {
		return new File(Environment.getExternalStorageDirectory(), "Aging_Booth");
	}

	/**
	 * Writes the bitmap as a new JPEG and returns its path, or null when it could not be written.
	 */
	public static String save(Bitmap bitmap, Context context) {
		File folder = getFolder();
		// If the folder cannot be made, opening the stream below throws and null is returned.
		folder.mkdirs();
		long time = System.currentTimeMillis();
		File file = new File(folder, "Image" + time + ".jpg");
		// If ImageT.jpg exists, ImageT+1.jpg is tried next, and so on, so two saves in the same
		// millisecond get different names.
		while (file.exists()) {
			file = new File(folder, "Image" + (++time) + ".jpg");
		}
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			} finally {
				// Closed in finally so the stream is released even when compress throws.
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return file.getPath();
	}
}
