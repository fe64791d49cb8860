/*
 * Robolectric tests of the My work gallery, opened from the main menu, and of
 * FrientNameListAdapter's rows. The gallery test writes real files through SaveToStorageUtil and
 * then reopens the screen, because the file list is read only in onCreate.
 */
package com.tellelia.make.me.old.face.aging;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tellelia.make.me.old.face.aging.gallery.SelfiesGallery;
import com.tellelia.make.me.old.face.aging.testappphoto.FrientNameListAdapter;
import com.tellelia.make.me.old.face.aging.testappphoto.FullImageViewActivity;
import com.tellelia.make.me.old.face.aging.testappphoto.NewFriendListActivity;
import com.tellelia.make.me.old.face.aging.utils.SaveToStorageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GalleryAndFriendsTest {

	/**
	 * Reaches the gallery the way a user does, through the menu's my-work button.
	 */
	static SelfiesGallery openMyWork() {
		MainMenuActivity menu = MainMenuTest.start();
		menu.findViewById(R.id.my_work).performClick();
		return Robolectric.buildActivity(SelfiesGallery.class, MainMenuTest.next(menu)).setup().get();
	}

	@Test
	public void myWorkShowsSavedImagesNewestFirstOrNoMedia() {
		SelfiesGallery empty = openMyWork();
		// Before any save the folder is missing or empty, so the no-media view shows and the grid
		// is empty.
		assertEquals(View.VISIBLE, empty.findViewById(R.id.imgNoMedia).getVisibility());
		assertEquals(0, ((GridView) empty.findViewById(R.id.gridGallery)).getCount());

		String older = SaveToStorageUtil.save(FinalScreensTest.solid(Color.RED), empty);
		String newer = SaveToStorageUtil.save(FinalScreensTest.solid(Color.BLUE), empty);
		// Setting the first file's time far back makes the order certain even when both saves land
		// in the same millisecond.
		new File(older).setLastModified(1000);
		SelfiesGallery gallery = openMyWork();
		assertEquals(View.GONE, gallery.findViewById(R.id.imgNoMedia).getVisibility());
		GridView grid = (GridView) gallery.findViewById(R.id.gridGallery);
		assertEquals(2, grid.getCount());
		assertEquals(new File(newer), grid.getItemAtPosition(0));
		// Built directly from the adapter; the 40 by 60 JPEG is decoded at a quarter size, 10 by
		// 15, so (2, 2) is in range.
		View first = grid.getAdapter().getView(0, null, grid);
		FinalScreensTest.assertBlue(((BitmapDrawable) ((ImageView) first).getDrawable()).getBitmap().getPixel(2, 2));
	}

	@Test
	public void friendRowsShowNamesAndPicturesWithFallbacks() {
		FullImageViewActivity activity = Robolectric.buildActivity(FullImageViewActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.friendListview);
		Bitmap ann = FinalScreensTest.solid(Color.RED);
		ArrayList<Bitmap> pictures = new ArrayList<Bitmap>(Arrays.asList(ann, null));
		FrientNameListAdapter adapter = new FrientNameListAdapter(activity, pictures,
				new ArrayList<String>(Arrays.asList("Ann", "Bob", null)));
		// The count follows the three names even though only two pictures are given.
		assertEquals(3, adapter.getCount());

		View row = adapter.getView(0, null, list);
		assertEquals("Ann", ((TextView) row.findViewById(R.id.appnametextviewid)).getText().toString());
		assertSame(ann, ((BitmapDrawable) ((ImageView) row.findViewById(R.id.applabelList)).getDrawable()).getBitmap());
		ImageView nullPicture = (ImageView) adapter.getView(1, null, list).findViewById(R.id.applabelList);
		// A null picture leaves the launcher icon as the row's background.
		assertEquals(R.drawable.ic_launcher, shadowOf(nullPicture.getBackground()).getCreatedFromResId());
		row = adapter.getView(2, null, list);
		// A null name shows as OTHERS, and a row past the end of the picture list gets the
		// launcher icon as its image.
		assertEquals("OTHERS", ((TextView) row.findViewById(R.id.appnametextviewid)).getText().toString());
		ImageView missing = (ImageView) row.findViewById(R.id.applabelList);
		assertTrue(((BitmapDrawable) missing.getDrawable()).getBitmap()
				.sameAs(BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher)));

		// The friend list screen only has to start without finishing.
		assertFalse(Robolectric.buildActivity(NewFriendListActivity.class).setup().get().isFinishing());
	}
}
