package com.tellelia.make.me.old.face.aging.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Has the media scanner add a saved image, so that gallery apps list it.
 */
public class ImageScannerAdapter {
	private final Context context;

	public ImageScannerAdapter(Context context) {
		this.context = context;
	}

	public void scanImage(String path) {
		// The type matches the JPEGs that SaveToStorageUtil writes. With no callback, nothing
		// reports when the scan ends.
		MediaScannerConnection.scanFile(context, new String[] { path }, new String[] { "image/jpeg" }, null);
	}
}
