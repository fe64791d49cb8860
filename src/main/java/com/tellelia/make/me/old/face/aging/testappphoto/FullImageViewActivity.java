/*
 * onCreate sets the friend list layout and keeps its ListView in a field, without setting an
 * adapter on it in this class.
 */
package com.tellelia.make.me.old.face.aging.testappphoto;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.tellelia.make.me.old.face.aging.R;

public class FullImageViewActivity extends Activity {
	
	ListView  friendListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.friendlistlayout);
		friendListView=(ListView)findViewById(R.id.friendListview);
	}

}
