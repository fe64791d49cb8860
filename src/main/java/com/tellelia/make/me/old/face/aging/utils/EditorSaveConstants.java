package com.tellelia.make.me.old.face.aging.utils;

/**
 * This class presents some flags that can be used to determine the behavior of
 * the operation that stores the changes done over the edition of an image.
 * It says what bitmap will be stored as the final result of the edition operation
 */
public class EditorSaveConstants {
	/**
	 * Stores the  saved bitmap
	 */
	public static final int RESTORE_SAVED_BITMAP = 0;

	/**
	 * Stores the bitmap currently displayed in the viewer
	 */
	public static final int RESTORE_PREVIEW_BITMAP = 1;
}
