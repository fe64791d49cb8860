/*
 * onCreate only calls the superclass and sets no content view.
 */
package com.tellelia.make.me.old.face.aging.testappphoto;

import android.app.Activity;
import android.os.Bundle;

public class NewFriendListActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
