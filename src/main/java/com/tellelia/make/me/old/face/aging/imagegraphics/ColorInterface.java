/*
 * Declares a single callback, seekbarDialog, for implementing classes to supply.
 */
package com.tellelia.make.me.old.face.aging.imagegraphics;

public interface ColorInterface
{
	public void seekbarDialog();
}
