/*
 * Shows the section menu as a grid of image buttons, one per buttonNames entry, each loaded by
 * resource name. The adapter's getView picks each drawable, using a _small variant on narrow
 * density-1 screens. It gives each button a MenuItemClickListener that carries its position.
 * ContentActivity uses that position to index its own pageKeys, so the two arrays must stay in the
 * same order. The help button opens InfoActivity, and back simply finishes.
 */
package com.belrovia.jnanaprabodhinilakshmipoojan;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;

public class MenuActivity extends Activity {

	/**
	 * Pixel width, read by getView to choose the _small images.
	 */
	private int screenWidth;

	/*
	 * Titles of the grid view items
	 */
	String[] titles = { "Prastavana", "Pooja Preparation", "LakshmiPoojan",
			"LakshmiPoojan Initial Vidhi", "GaneshPooja", "Upakaran Pooja",
			"Main Pooja Vidhi", "Shrisukta", "Aarti", "Shrisukta Artha" };

	/*
	 * Button names
	 */
	String[] buttonNames = { "prastavana_btn", "poojaprep_btn", "lpoojan_btn",
			"poojainit_btn", "poojaganesh_btn", "poojaupkaran_btn",
			"poojamain_btn", "shrisukta_btn", "aarti_btn", "artha_btn" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Removes the Title Bar from the screen
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.menu);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		
		GridView gridView = (GridView) findViewById(R.id.gridView1);
		gridView.setAdapter(new MenuAdapter(this));

		ImageButton helpButton = (ImageButton) findViewById(R.id.helpbtn);
		helpButton.setOnClickListener(new HelpClickListener(this));
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	/*
	 * Creates the menu adapter on Grid View
	 */
	public class MenuAdapter extends BaseAdapter {
		private Context context;

		// The enclosing activity, used by the item click listener
		final MenuActivity activity = MenuActivity.this;
		
		@Override
		public int getCount() {
			
			// The item count follows buttonNames. A new section needs its drawable name here and
			// its key at the same index in ContentActivity.pageKeys.
			return buttonNames.length;
		}

		@Override
		public Object getItem(int position) {
			
			return buttonNames[position];
		}

		@Override
		public long getItemId(int position) {
			
			return position;
		}

		public MenuAdapter(Context context) {

			this.context = context;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {


			ImageButton imageButton;
			if (convertView == null) { // if it's not recycled, initialize some
										// attributes
				imageButton = new ImageButton(context);

			} else {
				// A recycled button is reused, and its image, scale and listener are set again for
				// the new position.
				imageButton = (ImageButton) convertView;
			}
			imageButton.setBackgroundDrawable(null);
			imageButton.setBackgroundColor(Color.TRANSPARENT);
			imageButton.setScaleType(ImageView.ScaleType.FIT_XY);

			// Draw the button from available images
			String name = buttonNames[position];
			
			float density = getApplicationContext().getResources().getDisplayMetrics().density;

			// Only screens under 481 pixels wide at density 1 use _small images; e.g. 480 px at
			// density 1 loads prastavana_btn_small.
			if(screenWidth < 481 && density==1f )
				name=name+"_small";
				
			int id = getResources().getIdentifier(name, "drawable",
					getPackageName());


			imageButton.setImageResource(id);
			// Positions 3 to 8 get 50 pixels of left padding and 12 of right padding.
			if(position > 2 && position <9)
			{
				imageButton.setPadding(50, 0, 12, 0);
			}

			// The listener keeps the adapter, through which it reaches the activity to launch and
			// finish.
			imageButton.setOnClickListener(new MenuItemClickListener(this,
					position));

			return imageButton;
		}

	}


}
