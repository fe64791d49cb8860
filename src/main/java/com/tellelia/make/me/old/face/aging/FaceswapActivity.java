/*
 * Prepares the shared original photo for face marking and then produces the aged picture from it.
 * onCreate reads the screen size, scales the photo into an RGB_565 copy for FaceDetector, and
 * places markers on MyImageView around the detected face. Pressing the ready button starts a
 * splash thread that waits at least three seconds and then waits on a latch. Meanwhile the view
 * swaps the face and is drawn into a bitmap, and its pixels get an exposure filter on a background
 * thread. The filter result is stored as the ageing bitmap on the UI thread and releases the
 * latch, after which the splash thread opens FinalImageActivity.
 */
package com.tellelia.make.me.old.face.aging;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.media.FaceDetector;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.tellelia.make.me.old.face.aging.colorFilter.AndroidUtils;
import com.tellelia.make.me.old.face.aging.colorFilter.ExposureFilter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.concurrent.CountDownLatch;

public class FaceswapActivity extends Activity {
	private static String TAG = "TutorialOnFaceDetect";
	/**
	 * Sizes both the detector and the results array, so at most ten faces are reported.
	 */
	private static final int MAX_FACES = 10;
	/**
	 * openBitmap replaces these with the scaled bitmap's size, and FaceDetector requires that size
	 * to match the bitmap given to findFaces.
	 */
	private int mFaceWidth = 200;
	private int mFaceHeight = 200;
	private MyImageView mIV;
	private Bitmap mFaceBitmap;
	int numberOfMask = 0;
	private String sStringUri = "";
	RelativeLayout rl;
	static boolean isInteractive = true;
	static final int PICTURE_ADD_DURATION = 500;

	/**
	 * Set from the display in onCreate before openBitmap and setFace run, since both size things
	 * through scaleX.
	 */
	public static int screenWidth, screenHeight,
			mFilterBitmap, currentAngle = 0;

	int facecount = 0;
	Bitmap finalBitmap;

	View progressBar = null;
	WindowManager mWinMg;
	Button readyTogo;
	int readyButtonSpace;

	private AdView adview;
	private LinearLayout adLayout;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.facechange_screen);
		rl = (RelativeLayout) findViewById(R.id.AddRelativeLayout);

		// admob ads

		adview = new AdView(this);
		adview.setAdSize(AdSize.BANNER);
		adview.setAdUnitId(getString(R.string.adMobId));
		adLayout = (LinearLayout) findViewById(R.id.adLayout);
		adLayout.addView(adview);
		adview.loadAd(new AdRequest.Builder().build());

		mWinMg = (WindowManager) getSystemService(WINDOW_SERVICE);
		screenHeight = mWinMg.getDefaultDisplay().getHeight();
		screenWidth = mWinMg.getDefaultDisplay().getWidth();

		mIV = (MyImageView) findViewById(R.id.myImgView);

		readyTogo = (Button) findViewById(R.id.readyBtn);

		Bitmap readyBitmap = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.ready_unpressed);
		// Reserves twice the ready button image's height, and openBitmap subtracts it from the
		// photo's height.
		readyButtonSpace = readyBitmap.getHeight() + readyBitmap.getHeight();
		// openBitmap has to run before setFace, because setFace runs detection on the mFaceBitmap
		// it produces.
		try {
			openBitmap();
		} catch (Exception ee) {

		}

		setFace();

		readyTogo.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				progressDialogBox();
			}
		});

		mIV.invalidate();
	}

	public void progressDialogBox() {
		progressBar = findViewById(R.id.progressBar);

		final Dialog alertbox = new Dialog(this, R.style.FullHeightDialog);

		alertbox.setContentView(R.layout.progress_dialog_screen);
		alertbox.setCancelable(true);

		alertbox.show();

		// Released only after the filtered pixels are stored as the ageing bitmap, so the splash
		// thread moves on only after that.
		final CountDownLatch filtered = new CountDownLatch(1);
		final Thread splashThread = new Thread() {
			@Override
			public void run() {
				try {
					// Sleeps three times, because 0, 1000 and 2000 are all below 2500, so the
					// dialog stays up for at least 3000 ms.
					int waited = 0;
					// Splash screen pause time
					while (waited < 2500) {
						sleep(1000);
						waited += 1000;
					}
					// then until the filtered image is stored
					filtered.await();
				} catch (InterruptedException e) {
					// interrupted: continue to the result screen
				} finally {
					// Placed in finally so the result screen opens even when the wait is
					// interrupted.
					alertbox.dismiss();
					finish();
					SharingFinal_Image.setComparisionBitmap(SharingFinal_Image.getAgeingbitmap());
					Intent intent = new Intent(FaceswapActivity.this,FinalImageActivity.class);
					FaceswapActivity.this.startActivity(intent);
				}
			}
		};
		splashThread.start();

		// Swaps only once, and setSwap then records that the swap is done.
		if (mIV.isSwap() == false) {
			mIV.swapface();
		}

		mIV.setSwap(true);

		// Captures what the view currently draws after the swap, at the view's own width and
		// height.
		finalBitmap = saveFinalBitmapImage();
		final int width = finalBitmap.getWidth();
		final int height = finalBitmap.getHeight();
		mColors = AndroidUtils.bitmapToIntArray(finalBitmap);
		Thread thread = new Thread() {
			@Override
			public void run() {
				ExposureFilter filter = new ExposureFilter();
				// getValue turns 146 into 1.46.
				filter.setExposure(getValue(146));

				mColors = filter.filter(mColors, width, height);

				runOnUiThread(new Runnable() {
					public void run() {
						setModifyView(mColors, width, height);
						filtered.countDown();
					}
				});
			}
		};
		// As a daemon thread it does not keep the process alive by itself.
		thread.setDaemon(true);
		thread.start();
	}

	public void setFace() {
		FaceDetector.Face[] fullResults = new FaceDetector.Face[MAX_FACES];
		PointF midPoint = new PointF();
		int fpx = 0, fpy = 0, eyedist = 0, i, count;
		try {
			FaceDetector fd = new FaceDetector(mFaceWidth, mFaceHeight, MAX_FACES);
			fd.findFaces(mFaceBitmap, fullResults);
			// count is numberOfMask only when that is above 2, otherwise 1. Only the values from
			// the last pass reach setDisplayPoints.
			count = (numberOfMask > 2) ? numberOfMask : 1;
			for (i = 0; i < count; i++) {
				try {
					// Result slots beyond the faces found stay null. The catch then uses a default
					// of mid-width, a quarter of the height down, and an eye distance of 20% of
					// the width (216 for a 1080 wide screen).
					fullResults[i].getMidPoint(midPoint);
					fpx = (int) midPoint.x;
					fpy = (int) midPoint.y;
					eyedist = (int) fullResults[i].eyesDistance();
					Toast.makeText(this, "Adjust Markers...",
							Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					Toast.makeText(this,
							"face not found Adjust Markers...",
							Toast.LENGTH_SHORT).show();
					fpx = screenWidth / 2;
					fpy = screenHeight / 4;
					eyedist = scaleX(20);
				}
			}
		} catch (Exception e) {
			// Any failure of the detector itself returns without calling setDisplayPoints.
			Log.e(TAG, "setFace(): " + e.toString());
			return;
		}
		mIV.setDisplayPoints(fpx, fpy, count, 0, eyedist);
	}

	private void openBitmap() {

		try {

			Bitmap b = SharingFinal_Image.getOriginalBitmap();
			// Leaves 20% of the width free sideways and readyButtonSpace plus that amount vertically,
			// e.g. 1080x1920 with readyButtonSpace 200 gives 864x1504.
			b = Bitmap.createScaledBitmap(b, screenWidth - scaleX(20),
					screenHeight - (readyButtonSpace + scaleX(20)), true);
			// FaceDetector works on RGB_565 bitmaps, hence this mutable copy; the scaled source is
			// recycled after it.
			mFaceBitmap = b.copy(Bitmap.Config.RGB_565, true);

			b.recycle();
			mFaceWidth = mFaceBitmap.getWidth();
			mFaceHeight = mFaceBitmap.getHeight();

		} catch (Exception dw2) {
			dw2.printStackTrace();
		}

		mIV.setImageBitmap(mFaceBitmap);
	}

	private Bitmap saveFinalBitmapImage() {

		Bitmap bitmap = Bitmap.createBitmap(mIV.getWidth(), mIV.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);

		mIV.draw(canvas);
		return bitmap;
	}

	int[] mColors;

	/**
	 * The colors array is read row by row with a stride of width, so it must hold width*height
	 * entries.
	 */
	protected void setModifyView(int[] colors, int width, int height) {
		finalBitmap = Bitmap.createBitmap(colors, 0, width, width, height,
				Bitmap.Config.ARGB_8888);
		SharingFinal_Image.setAgeingbitmap(finalBitmap);
	}

	private float getValue(int value) {
		return value / 100.0f;
	}

	/**
	 * Gives a percentage of the screen width with integer truncation; for example, scaleX(20) on a
	 * 1080 wide screen is 216.
	 */
	public int scaleX(int proportion) {
		return screenWidth * proportion / 100;
	}
}
