package com.tellelia.make.me.old.face.aging;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;

/**
 * The app's start in its host: `mvn -q test -Dtest=Launch` starts MainMenuActivity and writes a
 * picture of its window to target/launch.png.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() throws Exception {
		// setup() runs create, start, resume and the first layout, so the decor view has a size to
		// draw at.
		MainMenuActivity activity = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		// Runs work posted to the main looper, such as dialogs shown at start, so they are in
		// place before the picture is taken.
		shadowOf(Looper.getMainLooper()).idle();
		View window = activity.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(picture));
		// Relative to the working directory; Maven's target folder has to exist.
		try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
