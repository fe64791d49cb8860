/*
 * Starts the camera or the gallery picker for a result and turns the reply into a bitmap. It
 * stores that bitmap in SharingFinal_Image and only then starts FaceswapActivity. Any reply that
 * yields no bitmap shows a toast and stays on this screen.
 */
package com.tellelia.make.me.old.face.aging;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import java.io.InputStream;

/**
 * Takes the photo to age, from the camera or the gallery, and hands it to FaceswapActivity.
 */
public class MainActivity extends Activity implements View.OnClickListener {
	/**
	 * The request codes tell the two replies apart in onActivityResult; a reply with any other
	 * code leaves bitmap null and shows the toast.
	 */
	private static final int CAMERA_REQUEST = 1;
	private static final int GALLERY_REQUEST = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.second_screen);
		findViewById(R.id.take_picture_button).setOnClickListener(this);
		findViewById(R.id.choose_from_sd_button).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.take_picture_button:
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_REQUEST);
			break;
		case R.id.choose_from_sd_button:
			startActivityForResult(new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI), GALLERY_REQUEST);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// a cancelled pick leaves this screen as it was
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		Bitmap bitmap = null;
		try {
			if (requestCode == CAMERA_REQUEST) {
				// A capture started without an output file returns its picture in the "data"
				// extra; if the extras are missing this throws, the catch leaves bitmap null and
				// the toast shows.
				bitmap = (Bitmap) data.getExtras().get("data");
			} else if (requestCode == GALLERY_REQUEST) {
				// Reads the picked content Uri as a stream; an image that cannot be decoded gives
				// null and so the toast.
				InputStream in = getContentResolver().openInputStream(data.getData());
				bitmap = BitmapFactory.decodeStream(in);
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (bitmap == null) {
			Toast.makeText(this, "Could not read the photo", Toast.LENGTH_SHORT).show();
			return;
		}
		SharingFinal_Image.setOriginalBitmap(bitmap);
		startActivity(new Intent(this, FaceswapActivity.class));
	}
}
