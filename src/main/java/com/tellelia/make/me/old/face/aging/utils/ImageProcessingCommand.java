package com.tellelia.make.me.old.face.aging.utils;

import android.graphics.Bitmap;

/**
 * A public interface for image processing commands.
 */
public interface ImageProcessingCommand {
	Bitmap process(Bitmap image);
	/**
	 * Identifier reported by the command.
	 */
	String getId();
}
