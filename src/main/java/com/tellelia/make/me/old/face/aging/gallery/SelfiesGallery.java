/*
 * Lists the files in SaveToStorageUtil's folder, sorts them by last-modified time with the newest
 * first, and shows them in a grid of square cells a third of the screen wide. The no-media view is
 * shown only when the list is empty.
 */
package com.tellelia.make.me.old.face.aging.gallery;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.tellelia.make.me.old.face.aging.R;
import com.tellelia.make.me.old.face.aging.utils.SaveToStorageUtil;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * My work: the images the app saved, newest first, or the no-media view when there are none.
 */
public class SelfiesGallery extends Activity {
	private File[] images;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selfie_gallery);
		images = SaveToStorageUtil.getFolder().listFiles();
		// listFiles gives null when the folder does not exist, as before the first save.
		if (images == null) {
			images = new File[0];
		}
		Arrays.sort(images, new Comparator<File>() {
			public int compare(File a, File b) {
				// Comparing b before a gives descending times, newest first.
				return Long.compare(b.lastModified(), a.lastModified());
			}
		});
		findViewById(R.id.imgNoMedia).setVisibility(images.length == 0 ? View.VISIBLE : View.GONE);

		final int size = getResources().getDisplayMetrics().widthPixels / 3;
		GridView grid = (GridView) findViewById(R.id.gridGallery);
		grid.setAdapter(new BaseAdapter() {
			public int getCount() {
				return images.length;
			}

			public Object getItem(int position) {
				return images[position];
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				// A reused cell gets its size, scale and picture set again.
				ImageView view = convertView != null ? (ImageView) convertView : new ImageView(SelfiesGallery.this);
				view.setLayoutParams(new AbsListView.LayoutParams(size, size));
				view.setScaleType(ImageView.ScaleType.CENTER_CROP);
				BitmapFactory.Options options = new BitmapFactory.Options();
				// Decodes at a quarter of each side, so a 40 by 60 image becomes 10 by 15.
				options.inSampleSize = 4;
				view.setImageBitmap(BitmapFactory.decodeFile(images[position].getPath(), options));
				return view;
			}
		});
	}
}
