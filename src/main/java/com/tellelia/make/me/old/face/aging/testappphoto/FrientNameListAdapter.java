/*
 * Turns two parallel lists, one of bitmaps and one of names, into list rows, with one row per
 * name. The constructor pads the bitmap list with the launcher icon so that every name position
 * has a picture. Because the adapter keeps the caller's list reference, that padding changes the
 * caller's list in place. getView then reads both lists at the same position.
 */
package com.tellelia.make.me.old.face.aging.testappphoto;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellelia.make.me.old.face.aging.R;

import java.util.ArrayList;

public class FrientNameListAdapter extends BaseAdapter {
	
	private Activity activity;
	private ArrayList<Bitmap> albumPicsArray= new ArrayList<Bitmap>();
	private ArrayList<String> albumNamelist= new ArrayList<String>(); 
	private LayoutInflater mInflater;

	public FrientNameListAdapter(Activity photoActivity,
			ArrayList<Bitmap> albumPicsArr, ArrayList<String> albumNameList) {
		activity = photoActivity;
		mInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		albumPicsArray=albumPicsArr;
		albumNamelist=albumNameList;
		// Decoded once and appended repeatedly, so all padded slots share this one Bitmap object.
		Bitmap default_image = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher);	
		
		// pad the picture list with the default icon so every name has a picture
		if(albumPicsArr.size() < albumNameList.size())
		{
			 // With 2 pictures and 5 names, j runs from 2 to 4 and appends three icons.
			 int line=albumPicsArr.size();
			 int end=albumNameList.size();
			 for(int j=line;j<end;j++)
			 {
				 albumPicsArr.add(default_image);
			 }
		}
		
	}
	
	
	@Override
	public int getCount() {
		// The count follows the names, so if pictures outnumber names the extra pictures are never
		// shown.
		return albumNamelist.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself as an Integer, not the name or the bitmap.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so every call inflates a fresh row.
		View child = mInflater.inflate(R.layout.friendlistadapterscreen, null);
		TextView appNameTextView=(TextView)child.findViewById(R.id.appnametextviewid);
		ImageView appImageView=(ImageView)child.findViewById(R.id.applabelList);
		
		
			// A null entry inside the list falls back to the launcher icon, set as the background.
			if(albumPicsArray.get(position) == null)
			{
				appImageView.setBackgroundResource(R.drawable.ic_launcher);
			}
			else
			{
				appImageView.setImageBitmap(albumPicsArray.get(position));
			}
			
			if(albumNamelist.get(position) == null)
			{
				appNameTextView.setText("OTHERS");
			}
			else
			{
				appNameTextView.setText(albumNamelist.get(position));
			}
			
		
		
		
		return child;
	}
	

	
}
