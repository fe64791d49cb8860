/*
 * Asks which picture to show and stores that choice as the shared comparison bitmap before it
 * opens the final image screen. onCreate reads the screen size first and then shows the dialog.
 * The dialog's single-choice listener records the pick in check. The ok button reads check and
 * either passes the original or aged bitmap straight through, or scales both and stacks them with
 * combineImages. Cancel goes back to the main menu instead.
 */
package com.tellelia.make.me.old.face.aging;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

public class ChooseImageActivity extends Activity {
	/**
	 * Index of the chosen dialog item; 2 matches the item preselected in the dialog, so pressing
	 * ok without touching the list gives the stacked comparison.
	 */
	int check = 2;
	int _screenWidth, _screenHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_image_scr);
		WindowManager mWinMg = (WindowManager) getSystemService(WINDOW_SERVICE);
		// The screen size has to be read before saveSetting runs, because the comparison branch
		// scales both images to it.
		_screenHeight = mWinMg.getDefaultDisplay().getHeight();
		_screenWidth = mWinMg.getDefaultDisplay().getWidth();
		saveSetting();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	void saveSetting() {

		String[] items = { "Normal image", "Aging image", "Comparison image" };
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Which Image You Want To See");
		// Not cancelable, so the dialog can only be left through ok or cancel.
		builder.setCancelable(false);
		builder.setSingleChoiceItems(items, 2,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						check = which;
					}
				});
		builder.setNegativeButton("cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();
						Intent intent = new Intent(ChooseImageActivity.this,
								MainMenuActivity.class);
						// CLEAR_TOP reuses a main menu instance already in the task and closes the
						// activities above it.
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						ChooseImageActivity.this.startActivity(intent);
					}
				});
		builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (check == 0) {
					SharingFinal_Image
							.setComparisionBitmap(SharingFinal_Image
									.getOriginalBitmap());
					Intent intent = new Intent(ChooseImageActivity.this,
							FinalImageActivity.class);
					ChooseImageActivity.this.startActivity(intent);
					finish();
				}
				if (check == 1) {
					SharingFinal_Image.setComparisionBitmap(SharingFinal_Image
							.getAgeingbitmap());
					Intent intent = new Intent(ChooseImageActivity.this,
							FinalImageActivity.class);
					ChooseImageActivity.this.startActivity(intent);
					finish();
				}
				if (check == 2) {
					// Each half is screenWidth by screenHeight/2, so for a 1080x1920 screen both
					// halves become 1080x960 and fill the 1080x1920 canvas.
					Bitmap bit1 = Bitmap.createScaledBitmap(
							SharingFinal_Image.getOriginalBitmap(),
							_screenWidth, _screenHeight/2, true);
					Bitmap bit2 = Bitmap.createScaledBitmap(
							SharingFinal_Image.getAgeingbitmap(), _screenWidth,
							_screenHeight/2, true);
					SharingFinal_Image.setComparisionBitmap(combineImages(bit1,
							bit2));
					Intent intent = new Intent(ChooseImageActivity.this,
							FinalImageActivity.class);
					ChooseImageActivity.this.startActivity(intent);
					finish();
				}

			}
		});

		AlertDialog alert = builder.create();
		alert.show();

	}

	/**
	 * Draws c at the top left and s directly below it, at c's height, on a screen-sized ARGB_8888
	 * bitmap; anything drawn past the screen size is clipped.
	 */
	public Bitmap combineImages(Bitmap c, Bitmap s) {
		Bitmap cs = Bitmap.createBitmap(_screenWidth, _screenHeight,
				Bitmap.Config.ARGB_8888);

		Canvas comboImage = new Canvas(cs);

		comboImage.drawBitmap(c, 0f, 0f, null);
		comboImage.drawBitmap(s, 0f, c.getHeight(), null);

		return cs;
	}

}
