/*
 * Robolectric tests of the screens after aging: FinalImageActivity's save, share, exit dialog,
 * save setting and effect editor, ChooseImageActivity's three picture choices and its cancel, and
 * ImageSharingActivity's share targets. The @Before method fills SharingFinal_Image with a red
 * original and a blue aged picture, each 40 by 60. The static helpers drive the latest alert
 * dialog and read what was started or saved.
 */
package com.tellelia.make.me.old.face.aging;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.SeekBar;

import com.tellelia.make.me.old.face.aging.utils.ImageProcessor;
import com.tellelia.make.me.old.face.aging.utils.SaveToStorageUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FinalScreensTest {

	/**
	 * A height of 60 lets the seam from combineImages be checked at rows 59 and 60.
	 */
	static Bitmap solid(int color) {
		Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		return bitmap;
	}

	/** As the ready flow leaves them. */
	@Before
	public void agedPhoto() {
		SharingFinal_Image.setOriginalBitmap(solid(Color.RED));
		SharingFinal_Image.setAgeingbitmap(solid(Color.BLUE));
		SharingFinal_Image.setComparisionBitmap(SharingFinal_Image.getAgeingbitmap());
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Idles afterwards so that work posted by the button's handler runs before the test checks.
	 */
	static void click(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle();
	}

	static void choose(int item) {
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Clicks the list item by position, with the item id equal to that position.
		dialog.getListView().performItemClick(null, item, item);
	}

	static String started(Activity activity) {
		return MainMenuTest.next(activity).getComponent().getClassName();
	}

	/** JPEG keeps a solid colour within a few steps. */
	static void assertBlue(int pixel) {
		// Limits of 8 per channel absorb JPEG rounding, and the message shows the pixel in hex
		// when the check fails.
		assertTrue(Integer.toHexString(pixel), Color.red(pixel) < 8 && Color.green(pixel) < 8 && Color.blue(pixel) > 247);
	}

	static File[] saved() {
		File[] files = SaveToStorageUtil.getFolder().listFiles();
		// An absent folder counts as no files.
		return files == null ? new File[0] : files;
	}

	@Test
	public void finalScreenSavesSharesAndAsksBeforeExit() {
		FinalImageActivity activity = Robolectric.buildActivity(FinalImageActivity.class).setup().get();
		assertSame(SharingFinal_Image.getAgeingbitmap(), ((BitmapDrawable) activity.img.getDrawable()).getBitmap());
		activity.findViewById(R.id.savebtnId).performClick();
		String path = saved()[0].getPath();
		// The toast carries the full path of the written file, and the media scanner was given the
		// same path.
		assertEquals("Image Save on..." + path, ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path));
		Bitmap written = BitmapFactory.decodeFile(path);
		assertEquals(60, written.getHeight());
		assertBlue(written.getPixel(20, 30));

		activity.findViewById(R.id.sharebtnId).performClick();
		assertEquals(ImageSharingActivity.class.getName(), started(activity));

		// Back is consumed and opens a yes/no dialog; no keeps the screen, yes finishes it.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		click(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		click(DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void saveSettingWritesTheCheckedImages() {
		FinalImageActivity activity = Robolectric.buildActivity(FinalImageActivity.class).setup().get();
		activity.saveSetting();
		// Picks list items 1 and 2 and confirms; exactly one file is expected, holding the blue
		// aged picture.
		choose(1);
		choose(2);
		click(DialogInterface.BUTTON_POSITIVE);
		File[] files = saved();
		assertEquals(1, files.length);
		assertBlue(BitmapFactory.decodeFile(files[0].getPath()).getPixel(5, 5));
	}

	static ImageEditorActivity editor(FinalImageActivity activity) {
		activity.effectDialog();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.dialog_resume_id).performClick();
		assertFalse(dialog.isShowing());
		// Peeking leaves the intent in place for started() below, and the peeked intent is kept to
		// build the editor.
		Intent intent = shadowOf(activity).peekNextStartedActivityForResult().intent;
		assertEquals(ImageEditorActivity.class.getName(), started(activity));
		return Robolectric.buildActivity(ImageEditorActivity.class, intent).setup().get();
	}

	@Test
	public void effectDialogOpensEditorWhoseOkShowsTheEditedImage() {
		FinalImageActivity activity = Robolectric.buildActivity(FinalImageActivity.class).setup().get();
		ImageEditorActivity cancelled = editor(activity);
		((SeekBar) cancelled.findViewById(R.id.seekBar1)).setProgress(250);
		cancelled.findViewById(R.id.cancel_button).performClick();
		// Cancel reports RESULT_CANCELED, and passing that back leaves final_bitmap on screen
		// although the bar was moved to 250.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
		shadowOf(activity).receiveResult(cancelled.getIntent(), Activity.RESULT_CANCELED, null);
		assertSame(activity.final_bitmap, ((BitmapDrawable) activity.img.getDrawable()).getBitmap());

		ImageEditorActivity edited = editor(activity);
		((SeekBar) edited.findViewById(R.id.seekBar1)).setProgress(250);
		edited.findViewById(R.id.ok_button).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(edited).getResultCode());
		shadowOf(activity).receiveResult(edited.getIntent(), Activity.RESULT_OK, null);
		Bitmap shown = ((BitmapDrawable) activity.img.getDrawable()).getBitmap();
		// Ok puts the edited bitmap into ImageProcessor and the final screen shows that very
		// bitmap; red and green stay 0 while blue 255 becomes 234.
		assertSame(ImageProcessor.getInstance().getBitmap(), shown);
		// blue 255 at exposure 2.5 becomes 255 * (1 - e^-2.5)
		assertEquals(Color.rgb(0, 0, 234), shown.getPixel(0, 0));
	}

	@Test
	public void chooseImageGivesNormalAgingOrComparisonAndCancelGoesHome() {
		// Expected top-left colour per choice: item 0 gives the red original, item 1 the blue aged
		// picture, item 2 the two stacked with red above blue.
		int[] tops = { Color.RED, Color.BLUE, Color.RED };
		for (int item = 0; item < 3; item++) {
			ChooseImageActivity activity = Robolectric.buildActivity(ChooseImageActivity.class).setup().get();
			choose(item);
			click(DialogInterface.BUTTON_POSITIVE);
			assertEquals(FinalImageActivity.class.getName(), started(activity));
			Bitmap shown = SharingFinal_Image.getComparisionBitmap();
			assertEquals(tops[item], shown.getPixel(0, 0));
			// The bottom row tells the stacked picture apart from the red original, since both
			// have a red top.
			assertEquals(item == 0 ? Color.RED : Color.BLUE, shown.getPixel(0, shown.getHeight() - 1));
		}
		ChooseImageActivity activity = Robolectric.buildActivity(ChooseImageActivity.class).setup().get();
		click(DialogInterface.BUTTON_NEGATIVE);
		Intent home = MainMenuTest.next(activity);
		assertEquals(MainMenuActivity.class.getName(), home.getComponent().getClassName());
		// Cancel returns to the main menu with exactly the clear-top flag and finishes this
		// screen.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
		assertTrue(activity.isFinishing());

		Bitmap stacked = Robolectric.buildActivity(FinalImageActivity.class).setup().get()
				.combineImages(solid(Color.RED), solid(Color.BLUE));
		// Red fills rows 0 to 59 and blue starts at row 60; row 120 lies past both 60-row images
		// and stays transparent.
		assertEquals(Color.RED, stacked.getPixel(0, 59));
		assertEquals(Color.BLUE, stacked.getPixel(0, 60));
		assertEquals(Color.TRANSPARENT, stacked.getPixel(0, 120));
	}

	@Test
	public void sharingSendsToInstalledAppsElseToTheirStorePage() {
		ImageSharingActivity activity = Robolectric.buildActivity(ImageSharingActivity.class).setup().get();
		activity.findViewById(R.id.whatsapp_btn_id).performClick();
		// Without the app installed, each button shows a toast and opens its store page, and no
		// image is written.
		assertEquals("whatsapp Application is not installed", ShadowToast.getTextOfLatestToast());
		assertEquals("https://play.google.com/store/apps/details?id=com.whatsapp&hl=en",
				MainMenuTest.next(activity).getDataString());
		activity.findViewById(R.id.instagram_btn_id).performClick();
		assertEquals("Instagram Application is not installed", ShadowToast.getTextOfLatestToast());
		assertEquals("market://details?id=com.instagram.android", MainMenuTest.next(activity).getDataString());
		assertEquals(0, saved().length);

		shadowOf(activity.getPackageManager()).addPackage("com.whatsapp");
		shadowOf(activity.getPackageManager()).addPackage("com.instagram.android");
		activity.findViewById(R.id.whatsapp_btn_id).performClick();
		// Once both packages exist, the WhatsApp and other-apps buttons have their send intents
		// unwrapped through MainMenuTest.offered, while Instagram's intent is started directly
		// with its package set.
		Intent whatsapp = MainMenuTest.offered(MainMenuTest.next(activity));
		assertEquals("com.whatsapp", whatsapp.getPackage());
		activity.findViewById(R.id.instagram_btn_id).performClick();
		Intent instagram = MainMenuTest.next(activity);
		assertEquals("com.instagram.android", instagram.getPackage());
		activity.findViewById(R.id.share_others_id).performClick();
		Intent others = MainMenuTest.offered(MainMenuTest.next(activity));
		for (Intent send : new Intent[] { whatsapp, instagram, others }) {
			assertEquals(Intent.ACTION_SEND, send.getAction());
			Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
			// Every send's stream points at a saved JPEG of the blue aged picture.
			assertBlue(BitmapFactory.decodeFile(stream.getPath()).getPixel(5, 5));
		}
		// Each share writes one file, three in all.
		assertEquals(3, saved().length);
	}
}
