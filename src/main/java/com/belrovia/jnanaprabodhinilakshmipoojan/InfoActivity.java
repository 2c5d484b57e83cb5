/*
 * Shows the static info layout without a title bar. Back starts a new MenuActivity and finishes,
 * because the menu finished itself when it opened this screen.
 */
package com.belrovia.jnanaprabodhinilakshmipoojan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

public class InfoActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Removes the Title Bar from the screen
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.info_page);

	}

	@Override
	public void onBackPressed() {

		startActivity(new Intent(InfoActivity.this, MenuActivity.class));
		finish();
	}

}
