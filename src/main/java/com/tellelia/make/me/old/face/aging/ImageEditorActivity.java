/*
 * Lets the user change the exposure of the bitmap ImageProcessor holds, which must be set before
 * this screen starts. The pixels are read once. Each bar change filters those same source pixels
 * afresh, so moves never compound, and edited keeps the latest result for ok.
 */
package com.tellelia.make.me.old.face.aging;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.tellelia.make.me.old.face.aging.colorFilter.AndroidUtils;
import com.tellelia.make.me.old.face.aging.colorFilter.ExposureFilter;
import com.tellelia.make.me.old.face.aging.utils.ImageProcessor;

/**
 * Edits ImageProcessor's bitmap with the exposure filter, set by the seek bar (in hundredths); ok
 * hands the edited bitmap back through ImageProcessor, cancel leaves it as it was.
 */
public class ImageEditorActivity extends Activity {
	private Bitmap source, edited;
	private int[] sourcePixels;
	private ImageView imageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_crop_editor);
		source = ImageProcessor.getInstance().getBitmap();
		edited = source;
		sourcePixels = AndroidUtils.bitmapToIntArray(source);
		imageView = (ImageView) findViewById(R.id.image_view_crop);
		imageView.setImageBitmap(source);

		SeekBar seekBar = (SeekBar) findViewById(R.id.seekBar1);
		// Progress 0 to 300 gives exposure 0 to 3; at 0 every colour channel becomes 0.
		seekBar.setMax(300);
		// Set before the listener is attached, so the start value filters nothing and ok without a
		// move returns source as is.
		seekBar.setProgress(100);
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
				int width = source.getWidth(), height = source.getHeight();
				ExposureFilter filter = new ExposureFilter();
				// Progress 250 gives exposure 2.5, which turns a channel of 255 into 234.
				filter.setExposure(progress / 100.0f);
				// Stride equals width, matching the gapless rows sourcePixels was read with.
				edited = Bitmap.createBitmap(filter.filter(sourcePixels, width, height),
						0, width, width, height, Bitmap.Config.ARGB_8888);
				imageView.setImageBitmap(edited);
			}

			public void onStartTrackingTouch(SeekBar bar) {
			}

			public void onStopTrackingTouch(SeekBar bar) {
			}
		});

		findViewById(R.id.ok_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ImageProcessor.getInstance().setBitmap(edited);
				setResult(RESULT_OK);
				finish();
			}
		});
		findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
	}
}
