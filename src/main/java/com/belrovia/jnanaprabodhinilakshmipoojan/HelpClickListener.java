/*
 * Opens the info screen from the menu's help button and finishes the menu; InfoActivity recreates
 * the menu on back.
 */
package com.belrovia.jnanaprabodhinilakshmipoojan;

import android.content.Intent;
import android.view.View;

class HelpClickListener implements View.OnClickListener {
	final MenuActivity activity;
	HelpClickListener(MenuActivity menuActivity) {
		this.activity=menuActivity;
	}
	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, InfoActivity.class));
		activity.finish();
	}

}
