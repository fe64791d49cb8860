/*
 * Shows the final composed bitmap taken from SharingFinal_Image and offers buttons to share it.
 * Each share button first writes the bitmap to storage through saveFinalBitmapImage, which stores
 * the resulting path in savedImagePath. The button then sends that path as a file URI in an
 * ACTION_SEND intent, so the save must come before the intent is built. When a target app's
 * package is not installed, its store page opens instead. After a click, an interstitial ad is
 * shown if one has loaded, and closing an ad starts loading the next one.
 */
package com.tellelia.make.me.old.face.aging;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.tellelia.make.me.old.face.aging.utils.ImageScannerAdapter;
import com.tellelia.make.me.old.face.aging.utils.SaveToStorageUtil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class ImageSharingActivity extends Activity  {

	/**
	 * Static, so each new instance overwrites it; onCreate sets it to this activity's private
	 * preferences.
	 */
	public static SharedPreferences mPrefs;
	private ImageButton facebook_btn,instagram_btn,whatsapp_btn;
	private ImageButton share_others_btn;
	InterstitialAd mInterstitialAd;
	/**
	 * Shared by every share button and passed to SaveToStorageUtil; it is set in onCreate before
	 * any click can happen.
	 */
	public Bitmap final_bitmap;
	String APP_ID;
	Preferences preferences;
	int _screenHeight,_screenWidth ;
	/**
	 * Stays null until the first saveFinalBitmapImage call, then holds the latest saved path that
	 * the share intents read.
	 */
	String savedImagePath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imagesharing_screen);
		

		
		mInterstitialAd = new InterstitialAd(this);
		// Set the ad unit ID for the interstitial.
		mInterstitialAd.setAdUnitId(getResources().getString(R.string.interadMobId));
		// The first load starts here so an ad may be ready by the time a button is pressed; every
		// show is guarded by isLoaded in case it is not.
		requestNewInterstitial();

		// A shown interstitial cannot be shown again, so closing one reloads the same object for
		// the next click.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
				super.onAdClosed();
			}
		});
		
		
		preferences = new Preferences(getApplicationContext());
		APP_ID  = getString(R.string.APP_ID);
		facebook_btn			 =	(ImageButton) findViewById(R.id.facebook_id);
		instagram_btn			 =	(ImageButton) findViewById(R.id.instagram_btn_id);
		share_others_btn		 =	(ImageButton) findViewById(R.id.share_others_id);
		whatsapp_btn			 =	(ImageButton) findViewById(R.id.whatsapp_btn_id);
		
		ImageView img 			 = (ImageView)findViewById(R.id.sharing_image_id);
		
		// Whatever bitmap SharingFinal_Image last holds is what gets displayed, saved and shared.
		final_bitmap = SharingFinal_Image.getComparisionBitmap();
		img.setImageBitmap(final_bitmap);

		mPrefs = getPreferences(MODE_PRIVATE);

		WindowManager mWinMg 	 = (WindowManager) getSystemService(WINDOW_SERVICE);
		_screenHeight 			 = mWinMg.getDefaultDisplay().getHeight();
		_screenWidth  			 = mWinMg.getDefaultDisplay().getWidth();
		
		new CheckInternetConnectio(getApplicationContext());
			
		// A GONE view takes no clicks, so the empty listener below has no effect while the button
		// stays hidden.
		facebook_btn.setVisibility(View.GONE);

		facebook_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)  
			{
			}
		});
	
		whatsapp_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The installed check decides between opening the store page and sharing directly
				// to the app.
				boolean isWhatsappInstalled = whatsappInstalledOrNot();
				if(!isWhatsappInstalled)
				{
					Toast.makeText(ImageSharingActivity.this, "whatsapp Application is not installed",Toast.LENGTH_LONG).show();
					Intent storeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp&hl=en"));
					startActivity(storeIntent);
					// The ad is shown after the store activity has been started.
					if (mInterstitialAd.isLoaded()) {
						mInterstitialAd.show();
					}
				}
				else
				{
					// Saving has to come first because the EXTRA_STREAM below reads
					// savedImagePath.
					saveFinalBitmapImage();
					Intent whatsappIntent 		      = 	new Intent(Intent.ACTION_SEND);
					whatsappIntent.setType("image/jpeg");
					// setPackage limits the send to this one app, even though the intent is
					// wrapped in a chooser.
					whatsappIntent.setPackage("com.whatsapp");
					if (whatsappIntent != null) {
						whatsappIntent.putExtra(Intent.EXTRA_STREAM,Uri.parse("file:///"+savedImagePath));
						startActivity(Intent.createChooser(whatsappIntent, "Share with"));
					}
					
					if (mInterstitialAd.isLoaded()) {
						mInterstitialAd.show();
					}
				}
			}
		});

		instagram_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				boolean isInstagramInstalled = instagramappInstalledOrNot();
				if(!isInstagramInstalled)
				{
					Toast.makeText(ImageSharingActivity.this, "Instagram Application is not installed",Toast.LENGTH_LONG).show();
					// Uses the market: scheme, unlike the https store link in the other branch.
					Intent storeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.instagram.android"));
					startActivity(storeIntent);
					if (mInterstitialAd.isLoaded()) {
						mInterstitialAd.show();
					}
				}
				else
				{
					saveFinalBitmapImage();
					Intent instagramIntent 	 		 = 	new Intent(Intent.ACTION_SEND);
					instagramIntent.setType("image/jpeg");
					instagramIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///"+savedImagePath));
					instagramIntent.setPackage("com.instagram.android");
					// Started directly with no chooser, so the package set above receives the
					// image.
					startActivity(instagramIntent);
					
					if (mInterstitialAd.isLoaded()) {
						mInterstitialAd.show();
					}
				}
			}
		});
	
		share_others_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			// No package is set, so the chooser lists every app that accepts image/jpeg.
			saveFinalBitmapImage();
					Intent shareIntent = new Intent(Intent.ACTION_SEND);
					shareIntent.setType("image/jpeg");
					shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///" + savedImagePath));
					startActivity(Intent.createChooser(shareIntent, "via"));
					if (mInterstitialAd.isLoaded()) {
						mInterstitialAd.show();
					}
			}
		});
	}
		
	/**
	 * getApplicationInfo throws NameNotFoundException for an absent package, so the result is true
	 * only when the lookup succeeds.
	 */
	private boolean whatsappInstalledOrNot() {
		boolean	app_installed = false;
		try
		{
			getPackageManager().getApplicationInfo("com.whatsapp", 0 );	
			app_installed = true;
		}
		catch ( PackageManager.NameNotFoundException e )
		{
			app_installed = false;
		}
		return app_installed ;
	}
	
	private void saveFinalBitmapImage() {
		// The stored path is replaced on each save, so a share always uses the newest file.
		savedImagePath 				 = 	SaveToStorageUtil.save(final_bitmap, ImageSharingActivity.this);
		ImageScannerAdapter adapter  = new ImageScannerAdapter(ImageSharingActivity.this);
		// The new path is handed to the scanner adapter right after it is saved.
		adapter.scanImage(savedImagePath);
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Uses the same lookup-or-exception test as the other check, but on a different package name.
	 */
	private boolean instagramappInstalledOrNot() {
		boolean	app_installed = false;
		try
		{
			getPackageManager().getApplicationInfo
			("com.instagram.android", 0 );	
			app_installed = true;
		}
		catch ( PackageManager.NameNotFoundException e )
		{
			app_installed = false;
		}
		return app_installed ;
	}
	
	/**
	 * A fresh request is built on each call, and loading it refills the single InterstitialAd
	 * instance.
	 */
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice("YOUR_DEVICE_HASH")
		.build();

		mInterstitialAd.loadAd(adRequest);
	}


}
