/*
 * Drives the main menu screen through Robolectric: each test starts the activity, clicks views or
 * sends keys, and checks the dialogs shown, the intents fired and the counters kept in
 * Preferences. The static helpers are shared: start() builds and idles a fresh activity, next()
 * takes the next intent the activity fired, and offered() unwraps a chooser. Dialog checks call
 * ShadowDialog.reset() first, so getLatestDialog() can only return a dialog opened by the step
 * under test. Preferences persist across the several starts within one test, so later starts see
 * the counts and flags that earlier starts left.
 */
package com.tellelia.make.me.old.face.aging;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.tellelia.make.me.old.face.aging.gallery.SelfiesGallery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	static MainMenuActivity start() {
		MainMenuActivity activity = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		// Idling the main looper runs any work the activity posted during setup before the test
		// inspects it.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	static Intent next(android.app.Activity activity) {
		// Each call removes the intent it returns, so two calls in a row give two different
		// launches.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** The intent that a chooser offers. */
	static Intent offered(Intent chooser) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void firstStartShowsHelpOnceAndCountsStarts() {
		MainMenuActivity activity = start();
		assertTrue(((ViewGroup) activity.findViewById(R.id.adLayout)).getChildAt(0) instanceof AdView);
		Dialog help = ShadowDialog.getLatestDialog();
		assertTrue(help.isShowing());
		help.findViewById(R.id.canceal_dialog_bt).performClick();
		assertFalse(help.isShowing());

		// Without the reset, the closed help dialog would still be the latest, and the null check
		// for the second start would fail.
		ShadowDialog.reset();
		start();
		assertNull(ShadowDialog.getLatestDialog());
		Preferences preferences = new Preferences(activity);
		// Two starts in this test give a count of 2 for both counters.
		assertEquals(2, preferences.getAppCount());
		assertEquals(2, preferences.getRateThisAppCount());
	}

	@Test
	public void satelliteItemsShareOpenDeveloperPageAndHelp() {
		MainMenuActivity activity = start();
		ViewGroup menu = (ViewGroup) activity.findViewById(R.id.menu);
		// addItems inserts each item before the main image, so the three items sit at 0 to 2 and
		// the main image at 3.
		View main = menu.getChildAt(3), share = menu.getChildAt(0);
		assertEquals(View.GONE, share.getVisibility());
		main.performClick();
		// Waiting 600 ms lets the fan-out animation finish, so the item's final place can be read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertEquals(View.VISIBLE, share.getVisibility());
		assertEquals(100, share.getTranslationX(), 1);
		// Item 0 sits at half the total spread: 100 and -173 match a distance of 200 at 60 degrees
		// (200 × cos 60 = 100, 200 × sin 60 ≈ 173.2), within 1 pixel.
		assertEquals(-173, share.getTranslationY(), 1);
		share.performClick();
		assertEquals(Intent.ACTION_SEND, offered(next(activity)).getAction());
		// Closing runs an end action that hides the item only when its animation completes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertEquals(View.GONE, share.getVisibility());

		main.performClick();
		menu.getChildAt(1).performClick();
		assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio",
				next(activity).getDataString());
		ShadowDialog.reset();
		main.performClick();
		menu.getChildAt(2).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void buttonsOpenMoreAppsHelpPhotoPickerAndMyWork() {
		MainMenuActivity activity = start();
		activity.findViewById(R.id.main_moreapp_id).performClick();
		assertEquals(Intent.ACTION_VIEW, next(activity).getAction());
		ShadowDialog.reset();
		activity.findViewById(R.id.main_help_id).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		activity.findViewById(R.id.centreimage_view_id).performClick();
		assertEquals(MainActivity.class.getName(), next(activity).getComponent().getClassName());
		activity.findViewById(R.id.my_work).performClick();
		assertEquals(SelfiesGallery.class.getName(), next(activity).getComponent().getClassName());
	}

	static MainMenuActivity back(int rateCount) {
		MainMenuActivity activity = start();
		// The rate count is set before the back key, so it decides whether the key asks for a
		// rating.
		activity.preferences.setRateAppCount(rateCount);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		return activity;
	}

	@Test
	public void backOnEvenCountAsksForRatingUntilRated() {
		// A count of 3 finishes the activity at once, while a count of 2 asks for a rating first.
		assertTrue(back(3).isFinishing());

		MainMenuActivity later = back(2);
		assertFalse(later.isFinishing());
		FinalScreensTest.click(DialogInterface.BUTTON_POSITIVE);
		assertTrue(later.isFinishing());
		assertFalse(later.preferences.getRateThisAppPref());

		MainMenuActivity improve = back(2);
		FinalScreensTest.click(DialogInterface.BUTTON_NEGATIVE);
		Intent mail = offered(next(improve));
		assertArrayEquals(new String[] { "feedback@mail.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertTrue(improve.preferences.getRateThisAppPref());

		// The negative answer set the flag, so it is cleared here to make the next back ask again.
		improve.preferences.setRateThisAppPref(false);
		MainMenuActivity love = back(2);
		FinalScreensTest.click(DialogInterface.BUTTON_NEUTRAL);
		assertEquals("market://details?id=com.coolapps.funfaceapp", next(love).getDataString());
		assertTrue(love.preferences.getRateThisAppPref());

		// Once the flag is set, back finishes the activity without asking.
		assertTrue(back(2).isFinishing());
	}

	@Test
	public void orientationDialogButtonsClose() {
		MainMenuActivity activity = start();
		for (int button : new int[] { R.id.yes_dialog_bt, R.id.canceal_dialog_bt }) {
			// The dialog is reopened for each button, since every click closes it.
			activity.orientationDialogBox();
			Dialog dialog = ShadowDialog.getLatestDialog();
			dialog.findViewById(button).performClick();
			assertFalse(dialog.isShowing());
		}
	}

	@Test
	public void networkChecksShowTheAdOnlyWhenConnected() {
		MainMenuActivity online = start();
		assertTrue(online.isConnectingToInternet());
		assertTrue(new CheckInternetConnectio(online).checkInterntConnection());
		assertEquals(View.VISIBLE, online.findViewById(R.id.AddRelativeLayout).getVisibility());

		ConnectivityManager manager = (ConnectivityManager) online.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).clearAllNetworks();
		// The next start reads this offline state through the same manager.
		shadowOf(manager).setActiveNetworkInfo(null);
		MainMenuActivity offline = start();
		assertFalse(offline.isConnectingToInternet());
		assertFalse(new CheckInternetConnectio(offline).checkInterntConnection());
		assertEquals(View.GONE, offline.findViewById(R.id.AddRelativeLayout).getVisibility());
	}
}
