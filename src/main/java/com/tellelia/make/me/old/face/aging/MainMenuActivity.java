/*
 * Home screen that shows a splash, a banner and StartApp ads, and routes buttons and a satellite
 * menu to sharing, store pages, help, the editor (MainActivity) and the selfies gallery. In
 * onCreate, the help dialog opens only when the stored app count is 0, and the app count and rate
 * count are then updated. The back key reads the rate flag and rate count to decide whether to
 * show the rating dialog or finish. initAds creates the StartAppAd object that later lifecycle
 * callbacks forward pause, resume and back events to.
 */
package com.tellelia.make.me.old.face.aging;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ext.SatelliteMenu;
import android.view.ext.SatelliteMenuItem;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tellelia.make.me.old.face.aging.gallery.SelfiesGallery;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.ArrayList;
import java.util.List;

public class MainMenuActivity extends Activity implements View.OnClickListener{
	public static boolean checkProfile = false;
	ImageButton chooseImagesButton,moreappImagesButton,helpImagesButton,feedbackImagesButton;
	/**
	 * Set to this activity when the object is built; orientationDialogBox uses it to build its
	 * dialog.
	 */
	Context cont=this;
	Dialog dialog;
	/**
	 * Static, so it is replaced each time onCreate runs.
	 */
	public static SharedPreferences mPref;
	private StartAppAd startAppAd;

	private LinearLayout adLayout;
	private AdView adview;

	Preferences preferences;
	RelativeLayout rl;
	ImageButton fbappshare;

	private static final String URL="https://play.google.com/store/apps/details?id=com.coolapps.funfaceapp";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The splash is requested before the layout is set.
		StartAppAd.showSplash(this, savedInstanceState);
		setContentView(R.layout.main_menu);
		rl=(RelativeLayout) findViewById(R.id.AddRelativeLayout);
		// The SDK is initialised before initAds creates the StartAppAd object.
		StartAppSDK.init(this,"YOUR_DEVELOPER_ID", "YOUR_APP_ID");


		// The banner is built in code, added to adLayout, and only then asked to load.
		adview = new AdView(this);
		adview.setAdSize(AdSize.BANNER);
		adview.setAdUnitId(getString(R.string.adMobId));

		adLayout = (LinearLayout) findViewById(R.id.adLayout);
		adLayout.addView(adview);
		adview.loadAd(new AdRequest.Builder().build());

		// rl is shown and raised only when some network reports CONNECTED; otherwise it keeps the
		// visibility from its layout.
		if(isConnectingToInternet()){
			rl.setVisibility(View.VISIBLE);
			rl.bringToFront();
		}
		// onPause, onResume and onBackPressed all use startAppAd, so it must be created here in
		// onCreate, which runs before them.
		initAds();

		mPref = getPreferences(MODE_PRIVATE);
		SatelliteMenu menu = (SatelliteMenu) findViewById(R.id.menu);
		menu.setSatelliteDistance(200);
		menu.setMainImage(R.drawable.menu_button_02);
		menu.setTotalSpacingDegree(120);
		menu.setCloseItemsOnClick(true);
		menu.setExpandDuration(500);

		List<SatelliteMenuItem> items = new ArrayList<SatelliteMenuItem>();
		// The ids 0, 1 and 2 given here match the cases handled in eventOccured below.
		items.add(new SatelliteMenuItem(0, R.drawable.share_01));
		items.add(new SatelliteMenuItem(1, R.drawable.mreo));
		items.add(new SatelliteMenuItem(2, R.drawable.help_button));
		menu.addItems(items);

		menu.setOnItemClickedListener(new SatelliteMenu.SateliteClickedListener() {

			public void eventOccured(int id) {
				Log.i("sat", "Clicked on " + id);


				// Any other id falls through and does nothing.
				switch(id){
				case 0:
					btnShareOnClick();
					break;
				case 1:
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
							"https://play.google.com/store/apps/developer?id=Sample+Studio")));
					break;
				case 2:
					helpDialog();
					break;	
				}

			}
		});

		chooseImagesButton 			= (ImageButton)	findViewById(R.id.centreimage_view_id);
		feedbackImagesButton 		= (ImageButton)	findViewById(R.id.my_work);
		moreappImagesButton 		= (ImageButton)	findViewById(R.id.main_moreapp_id);
		helpImagesButton 			= (ImageButton)	findViewById(R.id.main_help_id);

		// All four buttons share the onClick below, which tells them apart by view id.
		chooseImagesButton.setOnClickListener(this);
		feedbackImagesButton.setOnClickListener(this);
		moreappImagesButton.setOnClickListener(this);
		helpImagesButton.setOnClickListener(this);

		preferences = new Preferences(MainMenuActivity.this);

		// The check runs before setAppCount, so it sees the value stored by earlier launches, and
		// only a first launch reads 0.
		if(preferences.getAppCount()==0){
			helpDialog();
		}
		preferences.setAppCount();
		// Each onCreate adds one to the rate count. For example, a stored 3 becomes 4, and that
		// even value makes back open the rate dialog.
		preferences.setRateAppCount(preferences.getRateThisAppCount()+1);
	}

	private void btnShareOnClick() {
		String url="https://play.google.com/store/apps/details?id=com.tellelia.make.me.old.face.aging";

		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		// The flag clears this share activity from the task when the task is reset.
		shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "MAKE ME OLD App");
		shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,"Make Me Old Face Aging App Available here..Play Link "+url);
		startActivity(Intent.createChooser(shareIntent, "Share this app via"));
	}

	/**
	 * The package is found through a lookup that throws NameNotFoundException when it is missing,
	 * which maps to false.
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

	@Override
	public void onClick(View v) {
		// Each case matches one of the four button ids registered in onCreate.
		switch (v.getId()) {
		case R.id.main_moreapp_id:
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
					"https://play.google.com/store/apps/developer?id=Example+Developer")));
			break;
		case R.id.main_help_id:
			helpDialog();
			break;
		case R.id.centreimage_view_id:
			Intent intent = new Intent(MainMenuActivity.this,MainActivity.class);
			startActivity(intent);
			break;
		case R.id.my_work:   	
			startActivity(new Intent(MainMenuActivity.this, SelfiesGallery.class));
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// While the rate flag is unset and the count is even, back opens the rate dialog
			// instead of finishing, and the key is consumed so that back does not finish too.
			if(preferences.getRateThisAppPref()==false&&preferences.getRateThisAppCount()%2==0){
				// For example, with the flag unset, a count of 4 shows the dialog here, while 5
				// takes the finish branch.
				rateDialogBox();
				return true;
			}
			else
			{
				// After finish, control still reaches super.onKeyDown, so the default back
				// handling also runs.
				finish();
			} 
		}
		return super.onKeyDown(keyCode, event);
	}

	private void helpDialog()
	{
		// The dialog is filled with the help layout and closes only through its cancel button or
		// the default dialog dismissal.
		final Dialog yourDialog = new Dialog(MainMenuActivity.this, R.style.FullHeightDialog);
		yourDialog.setContentView(R.layout.help);

		yourDialog.show();
		ImageButton cancel=(ImageButton)yourDialog.findViewById(R.id.canceal_dialog_bt);
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) 
			{
				yourDialog.dismiss();
			}
		});
	}

	public void orientationDialogBox()
	{
		// Both buttons below only dismiss the dialog, and setCancelable(true) also lets back close
		// it.
		final Dialog alertbox = new Dialog(cont,R.style.FullHeightDialog);
		alertbox.setContentView(R.layout.remove_add_dialog_screen);

		alertbox.setCancelable(true);

		ImageButton landscape = (ImageButton) alertbox.findViewById(R.id.yes_dialog_bt);
		ImageButton cancel 	= (ImageButton) alertbox.findViewById(R.id.canceal_dialog_bt);

		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				alertbox.dismiss();
			}
		});
		landscape.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				alertbox.dismiss();
			}
		});
		alertbox.show();
	}


	void myLog(String message) {
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override 
	protected void onStop() {
		super.onStop();
	}

	public void rateDialogBox()
	{

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainMenuActivity.this);
		// set title
		alertDialogBuilder.setTitle("How many stars for me?");
		// set dialog message
		alertDialogBuilder.setMessage("Please Rate the app !!").setCancelable(true).setPositiveButton("Later",new DialogInterface.OnClickListener() {
			// Later finishes without setting the flag, so the prompt can come back on a later even
			// count.
			public void onClick(DialogInterface dialog,int id) {
				dialog.cancel();
				MainMenuActivity.this.finish();
			}
		});


		alertDialogBuilder.setNegativeButton("Need Improvement",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				dialog.cancel();
				// Once the flag is true, the back-key check in onKeyDown fails, and the rate
				// dialog stops appearing.
				preferences.setRateThisAppPref(true);
				final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
				emailIntent.setType("plain/text");
				emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,new String[] { "feedback@mail.example" });
				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,"Feedback for Face Aging Booth :");
				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Insert your feedback");
				MainMenuActivity.this.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
			}
		});

		alertDialogBuilder.setNeutralButton("Love It",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				dialog.cancel();
				// Sets the same flag as the feedback button before opening the store page through
				// the market: scheme.
				preferences.setRateThisAppPref(true);
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
						"market://details?id=com.coolapps.funfaceapp")));
			}
		});
		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();
		// show it
		alertDialog.show();
	}  

	/**
	 * The ad object is created and resumed right away, and later onResume calls resume it again.
	 */
	private void initAds() {
		startAppAd = new StartAppAd(this);
		startAppAd.onResume();
	}


	@Override
	protected void onPause() {
		super.onPause();
		// The pause is passed on to the StartApp ad after the framework pause.
		startAppAd.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		startAppAd.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public void onBackPressed() {
		super.onBackPressed();
		// The back event reaches the ad object only after the framework has handled it.
		startAppAd.onBackPressed();
	}

	/**
	 * Returns true as soon as any network entry reports CONNECTED, and false when the service, the
	 * array or every entry fails that test.
	 */
	public boolean isConnectingToInternet() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager != null) {
			NetworkInfo[] netInfoArray = connectivityManager
					.getAllNetworkInfo();
			if (netInfoArray != null) {
				for (int index = 0; index < netInfoArray.length; index++) {
					if (netInfoArray[index].getState() == NetworkInfo.State.CONNECTED)
						return true;
				}
			}
		}
		return false;
	}



}
