/*
 * Robolectric tests of the aging path: MainActivity's gallery and camera replies, the markers
 * FaceswapActivity shows when no face is found, the filtering after ready, and ExposureFilter at
 * exposure 1.46. Each next screen is built from the intent the previous one started, taken through
 * MainMenuTest's helpers, and results are read from SharingFinal_Image's static fields.
 */
package com.tellelia.make.me.old.face.aging;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;

import com.tellelia.make.me.old.face.aging.colorFilter.AndroidUtils;
import com.tellelia.make.me.old.face.aging.colorFilter.ExposureFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class AgingFlowTest {

	/**
	 * A 200 by 260 bitmap of a single colour, so any pixel outside the mask has a known value.
	 */
	static Bitmap photo() {
		Bitmap bitmap = Bitmap.createBitmap(200, 260, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.rgb(230, 190, 160));
		return bitmap;
	}

	/** From the main menu's centre image to MainActivity. */
	static MainActivity openMainActivity() {
		MainMenuActivity menu = MainMenuTest.start();
		menu.findViewById(R.id.centreimage_view_id).performClick();
		return Robolectric.buildActivity(MainActivity.class, MainMenuTest.next(menu)).setup().get();
	}

	/**
	 * The exposure curve at 1.46, computed in doubles; for example 255 gives 195 and 100 gives
	 * 111.
	 */
	static int exposed(int c) {
		return (int) (255 * (1 - Math.exp(-1.46 * c / 255)));
	}

	@Test
	public void galleryPhotoGetsMarkersAndReadyShowsItAged() throws Exception {
		MainActivity main = openMainActivity();
		File file = new File(main.getCacheDir(), "face.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			photo().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		main.findViewById(R.id.choose_from_sd_button).performClick();
		Intent pick = MainMenuTest.next(main);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		assertEquals(photo().getPixel(0, 0), SharingFinal_Image.getOriginalBitmap().getPixel(0, 0));

		FaceswapActivity activity = Robolectric.buildActivity(FaceswapActivity.class, MainMenuTest.next(main))
				.setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("face not found Adjust Markers...", ShadowToast.getTextOfLatestToast());
		MyImageView view = (MyImageView) activity.findViewById(R.id.myImgView);
		// where no face is found, the eyes' midpoint falls at mid-width, a quarter down the screen
		int x = FaceswapActivity.screenWidth / 2, y = FaceswapActivity.screenHeight / 4;
		int eyes = FaceswapActivity.screenWidth / 5;
		Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(shown));
		// The left-eye marker sits at x - eyes/2 with radius 12, so this pixel lies on its
		// circle's right edge.
		assertEquals(Color.YELLOW, shown.getPixel(x - eyes / 2 + 12, y));
		// drag the mouth marker further down
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x + 5, y + eyes - 4, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y + eyes + 16, 0));

		activity.findViewById(R.id.readyBtn).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// the filtered image reaches the UI thread only when it runs: past the 2.5 s pause, still no result screen
		Thread.sleep(3500);
		assertNull(shadowOf(activity).getNextStartedActivity());
		Intent next = null;
		// Polls up to 200 times at 50 ms, about 10 s, idling the main looper each time so posted
		// work can start the next screen.
		for (int i = 0; i < 200 && next == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(activity).getNextStartedActivity();
		}
		assertEquals(FinalImageActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
		Bitmap aged = SharingFinal_Image.getAgeingbitmap();
		FinalImageActivity end = Robolectric.buildActivity(FinalImageActivity.class, next).setup().get();
		assertSame(aged, ((BitmapDrawable) end.img.getDrawable()).getBitmap());

		// The mask spans x - eyes to x + eyes because the eyes are level, so 20 pixels left of it
		// the aged image must be the photo under exposure 1.46.
		int photo = shown.getPixel(x - eyes - 20, y + eyes);
		assertEquals(Color.rgb(exposed(Color.red(photo)), exposed(Color.green(photo)), exposed(Color.blue(photo))),
				aged.getPixel(x - eyes - 20, y + eyes));
		// (x, y) is the eyes' midpoint, inside the mask. With the mouth 16 lower, swapface's
		// rectangle ends at y + 3*eyes/2 + 16, so the check 6 below the undragged end still lands
		// on the mask.
		int mask = aged.getPixel(x, y);
		assertNotEquals(aged.getPixel(x - eyes - 20, y + eyes), mask);
		// the mask reaches below where it would end had the mouth marker not been dragged
		assertEquals(mask, aged.getPixel(x, y + eyes * 3 / 2 + 6));
	}

	@Test
	public void cameraPhotoIsTakenAndCancelledPickStays() {
		MainActivity main = openMainActivity();
		main.findViewById(R.id.choose_from_sd_button).performClick();
		// A cancelled reply returns before data is read, so a null intent is accepted and nothing
		// starts.
		shadowOf(main).receiveResult(MainMenuTest.next(main), Activity.RESULT_CANCELED, null);
		assertNull(MainMenuTest.next(main));
		assertFalse(main.isFinishing());

		main.findViewById(R.id.take_picture_button).performClick();
		Intent camera = MainMenuTest.next(main);
		assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Bitmap photo = photo();
		// The camera reply's bitmap is stored as the very object received.
		shadowOf(main).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		assertSame(photo, SharingFinal_Image.getOriginalBitmap());
		assertEquals(FaceswapActivity.class.getName(), MainMenuTest.next(main).getComponent().getClassName());
	}

	@Test
	public void exposureTurnsEachChannelAndKeepsAlpha() {
		Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
		// Pixel (1, 0) is index 1 in the row-major array; (1, 1) is index 3 and stays 0, since
		// alpha 0 is kept and table[0] is 0.
		bitmap.setPixel(1, 0, Color.argb(128, 255, 0, 100));
		int[] pixels = AndroidUtils.bitmapToIntArray(bitmap);
		assertEquals(bitmap.getPixel(1, 0), pixels[1]);
		ExposureFilter filter = new ExposureFilter();
		filter.setExposure(1.46f);
		int[] result = filter.filter(pixels, 2, 2);
		assertEquals(Color.argb(128, exposed(255), 0, exposed(100)), result[1]);
		assertEquals(0, result[3]);
	}
}
