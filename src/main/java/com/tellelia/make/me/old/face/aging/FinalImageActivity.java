/*
 * Shows the picture the previous screen stored as the shared comparison bitmap and lets the user
 * save or share it. After either action an interstitial ad is shown, if one is loaded. The ad is
 * requested when the screen is created and again after each close. The back key asks for
 * confirmation before finishing. effectDialog hands the shown bitmap to the ImageProcessor
 * singleton and can start the editor for a result, and onActivityResult then shows the editor's
 * bitmap taken from that same singleton. saveSetting writes any of the original, aged and
 * comparison bitmaps as JPEG files to a folder on external storage.
 */
package com.tellelia.make.me.old.face.aging;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.tellelia.make.me.old.face.aging.utils.ImageProcessor;
import com.tellelia.make.me.old.face.aging.utils.ImageScannerAdapter;
import com.tellelia.make.me.old.face.aging.utils.SaveToStorageUtil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;

public class FinalImageActivity extends Activity {
	Preferences preferences;
	private ImageButton save_btn, share_btn;
	/**
	 * Request code for the editor; onActivityResult matches it to know where the result came from.
	 */
	private static final int ACTIVITY_Editor = 1;
	ImageView img;
	RelativeLayout compareImg;
	public Bitmap final_bitmap;

	int _screenWidth, _screenHeight;

	String savedImagePath;
	InterstitialAd mInterstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.finalimage_screen);

		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getResources().getString(
				R.string.interadMobId));
		requestNewInterstitial();

		// Requesting a new ad on close means a later save or share can show one again.
		mInterstitialAd.setAdListener(new AdListener() {

			@Override
			public void onAdClosed() {
				requestNewInterstitial();
				super.onAdClosed();
			}
		});

		preferences = new Preferences(this.getApplicationContext());
		save_btn = (ImageButton) findViewById(R.id.savebtnId);
		share_btn = (ImageButton) findViewById(R.id.sharebtnId);

		img = (ImageView) findViewById(R.id.imgView);
		// Read from the static holder, which ChooseImageActivity and FaceswapActivity set before
		// they start this screen.
		final_bitmap = SharingFinal_Image.getComparisionBitmap();

		WindowManager mWinMg = (WindowManager) getSystemService(WINDOW_SERVICE);
		_screenHeight = mWinMg.getDefaultDisplay().getHeight();
		_screenWidth = mWinMg.getDefaultDisplay().getWidth();
		img.setImageBitmap(final_bitmap);
		// Creating the object stores the application context in the static field that
		// checkInterntConnection reads.
		new CheckInternetConnectio(getApplicationContext());
		save_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				saveFinalBitmapImage();
				// If no ad has finished loading, the click only saves.
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				}
			}
		});
		
		share_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Opens the sharing screen first, then shows the ad over it when one is ready.
				Intent intent = new Intent(FinalImageActivity.this,ImageSharingActivity.class);
				startActivity(intent); 
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				}
			}
		});
	}

	private void saveFinalBitmapImage() {

		Bitmap myBitmap = SharingFinal_Image.getComparisionBitmap();
		// The returned path is passed to ImageScannerAdapter.scanImage and shown in the toast.
		savedImagePath = SaveToStorageUtil.save(myBitmap, FinalImageActivity.this);

        ImageScannerAdapter adapter = new ImageScannerAdapter(this);
        adapter.scanImage(savedImagePath);
        
        Toast.makeText(FinalImageActivity.this,
				"Image Save on..." + savedImagePath, Toast.LENGTH_SHORT)
				.show();
	}

	

	public void exitDialogBox() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle("Do you want to exit");

		alertDialogBuilder.setMessage("Click yes to exit!").setCancelable(false)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						finish();
					}
				}).setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Choosing No only closes the dialog and may show an ad; the screen stays
						// open.
						dialog.cancel();
						if (mInterstitialAd.isLoaded()) {
							mInterstitialAd.show();
						}

					}
				});

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitDialogBox();
			// the dialog decides whether to leave
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void flurryBtnAppCount(String appName) {

	}

	public void effectDialog() {

		final Dialog dialog = new Dialog(this, R.style.FullHeightDialog);
		dialog.setContentView(R.layout.effect_dialog);
		ImageButton laterButton, improvementButton;

		laterButton = (ImageButton) dialog.findViewById(R.id.dialog_quit_id);

		improvementButton = (ImageButton) dialog
				.findViewById(R.id.dialog_resume_id);

		laterButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				dialog.dismiss();
				// Both buttons give final_bitmap to the ImageProcessor singleton, but only the
				// other button starts the editor.
				ImageProcessor.getInstance().setBitmap(final_bitmap);
			}

		});

		improvementButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				ImageProcessor.getInstance().setBitmap(final_bitmap);

				Intent intent = new Intent(FinalImageActivity.this,ImageEditorActivity.class);
				startActivityForResult(intent, ACTIVITY_Editor);

			}
		});

		dialog.show();
	}

	/**
	 * Same stacking as in ChooseImageActivity: c goes at the top and s starts at c's height on a
	 * screen-sized bitmap.
	 */
	public Bitmap combineImages(Bitmap c, Bitmap s) {
		Bitmap cs = Bitmap.createBitmap(_screenWidth, _screenHeight,
				Bitmap.Config.ARGB_8888);

		Canvas comboImage = new Canvas(cs);

		comboImage.drawBitmap(c, 0f, 0f, null);
		comboImage.drawBitmap(s, 0f, c.getHeight(), null);
		return cs;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {

			case ACTIVITY_Editor:
				System.gc();
				// The edited image is taken from the singleton, not from the result intent, and
				// only when the result is RESULT_OK.
				img.setImageBitmap(ImageProcessor.getInstance().getBitmap());
				break;
			default:
				break;
			}
		}
	}

	void saveSetting() {

		String[] items = { "Normal image", "Aging image", "Comparison image" };
		// Starts with only the comparison entry ticked. The listener writes ticks back into this
		// final array, and the ok handler reads it.
		final boolean checked[] = new boolean[3];
		checked[2] = true;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Save to sdcard");

		builder.setMultiChoiceItems(items, checked,
				new DialogInterface.OnMultiChoiceClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which,
							boolean isChecked) {

						checked[which] = isChecked;
					}
				});

		builder.setNegativeButton("cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				String root = Environment.getExternalStorageDirectory()
						.toString();
				// mkdir creates only the last folder, under the external storage root.
				File myDir = new File(root + "/Aging_Booth");
				if (!myDir.exists()) {
					myDir.mkdir();
				}
				Toast.makeText(FinalImageActivity.this, "Image Save on..."
						+ myDir, Toast.LENGTH_SHORT).show();

				if (checked[0] == true) {
					// File names are Image followed by the current milliseconds and .jpg.
					String tmpImg = String.valueOf(System.currentTimeMillis())
							+ ".jpg";
					String fname = "Image" + tmpImg;
					File file = new File(myDir, fname);

					try {
						Bitmap myBitmap = SharingFinal_Image
								.getOriginalBitmap();
						FileOutputStream out = new FileOutputStream(file);

						// Saved as JPEG at quality 90; a failure is printed and the remaining
						// selected images are still written.
						myBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
						out.flush();
						out.close();

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if (checked[1] == true) {
					String tmpImg = String.valueOf(System.currentTimeMillis())
							+ ".jpg";
					String fname = "Image" + tmpImg;
					File file = new File(myDir, fname);
					try {
						Bitmap myBitmap = SharingFinal_Image.getAgeingbitmap();
						FileOutputStream out = new FileOutputStream(file);
						myBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
						out.flush();
						out.close();

					} catch (Exception e) {
						e.printStackTrace();
					}

				}
				if (checked[2] == true) {
					String tmpImg = String.valueOf(System.currentTimeMillis())
							+ ".jpg";
					String fname = "Image" + tmpImg;
					File file = new File(myDir, fname);
					try {
						Bitmap myBitmap = SharingFinal_Image
								.getComparisionBitmap();
						FileOutputStream out = new FileOutputStream(file);

						myBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
						out.flush();
						out.close();

					} catch (Exception e) {
						e.printStackTrace();
					}

				}

			}
		});

		AlertDialog alert = builder.create();
		alert.show();

	}
	
	/**
	 * Starts loading asynchronously; isLoaded only turns true once this request completes.
	 */
	private void requestNewInterstitial() {
		// Create ad request.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(
				"YOUR_DEVICE_HASH").build();

		// Begin loading your interstitial.
		mInterstitialAd.loadAd(adRequest);
	}
}
