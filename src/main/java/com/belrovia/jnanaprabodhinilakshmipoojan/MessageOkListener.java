/*
 * Handles OK on the message screen. While access is valid it makes the button unclickable and
 * opens the menu without finishing; otherwise it finishes the activity.
 */
package com.belrovia.jnanaprabodhinilakshmipoojan;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

class MessageOkListener implements View.OnClickListener {
	final MessageActivity activity;
	final ImageButton button;
	MessageOkListener(MessageActivity activity, ImageButton okButton) {
		this.activity=activity;
		this.button=okButton;
	}
	@Override
	public void onClick(View v) {
		if (activity.valid) {
			button.setClickable(false);
			activity.startActivity(new Intent(activity, MenuActivity.class));
		} else {
			activity.finish();
		}

	}

}
