/*
 * Reports whether any network is active, through a context that the constructor stores in a static
 * field; that field is shared by every instance and read by checkInterntConnection.
 */
package com.tellelia.make.me.old.face.aging;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CheckInternetConnectio {
	static Context _context;

	public CheckInternetConnectio(Context context) {
		_context = context;
	}

	public boolean checkInterntConnection() {
		ConnectivityManager cm = (ConnectivityManager) _context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni == null) {
			return false;
		}
		return true;
	}
}
