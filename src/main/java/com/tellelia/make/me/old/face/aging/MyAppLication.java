/*
 * Application subclass whose onCreate only runs the default framework startup.
 */
package com.tellelia.make.me.old.face.aging;

import android.app.Application;

public class MyAppLication extends Application{
	
	@Override
	public void onCreate() {
		super.onCreate();
	}
	
}
