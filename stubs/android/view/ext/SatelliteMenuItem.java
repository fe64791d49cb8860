/*
 * Small working replacement for the open-source satellite menu widget's item (stubs/, see README):
 * the id that is reported on a tap and the image that is shown.
 */
package android.view.ext;

public class SatelliteMenuItem {
	final int id;
	final int imageResourceId;

	public SatelliteMenuItem(int id, int imageResourceId) {
		this.id = id;
		this.imageResourceId = imageResourceId;
	}
}
