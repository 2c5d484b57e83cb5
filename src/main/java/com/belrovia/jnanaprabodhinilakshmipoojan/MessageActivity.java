/*
 * Decides at launch whether the 90-day access period is still running, keeping installationDate,
 * lastRunDate and validFlag in the prefs SharedPreferences. A first run records both dates and
 * stays on this screen with validFlag true. A later run advances lastRunDate and counts whole days
 * since installation, going straight to the menu while within range. A clock behind the last run,
 * or an expired period, sets validFlag false and shows the message.
 */
package com.belrovia.jnanaprabodhinilakshmipoojan;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

public class MessageActivity extends Activity {

	SharedPreferences prefs;
	boolean valid = true;
	private String message = "Thank you for using Jnana Prabodhini Lakshmi Poojan. "
			+"You have completed the 90 days of complementary access.";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Removes the Title Bar from the screen
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.message);

		final ImageButton okButton = (ImageButton) findViewById(R.id.button_ok);
		TextView textMessage = (TextView) findViewById(R.id.welcome_message);

		prefs = getSharedPreferences("prefs", 0);

		long now = System.currentTimeMillis();
		// -1 marks a missing installation date, seen only on a first run.
		long inPref = prefs.getLong("installationDate", -1);
		if (inPref == -1) {
			prefs.edit().putLong("installationDate", now).putLong("lastRunDate", now).commit();
			prefs.edit().putBoolean("firstRunFlag", true).commit();
			prefs.edit().putBoolean("validFlag", true).commit();
		} else {
			prefs.edit().putBoolean("firstRunFlag", false).commit();
			
			long lastrunPref = prefs.getLong("lastRunDate", -1);
			if (lastrunPref == -1) {
				prefs.edit().putBoolean("validFlag", true).commit();
			} else {
				// Equal timestamps also take the invalid branch; now must be strictly later than
				// the last run.
				if (now>lastrunPref ) {
					prefs.edit().putLong("lastRunDate", now).commit();

					// Integer division gives whole days: 91 days and 5 hours after installation
					// gives 91, which is above 90 and invalid.
					long days = (now - inPref) / (1000 * 60 * 60 * 24);
					if (days <= Long.parseLong("90") && days >= 0) {
						prefs.edit().putBoolean("validFlag", true).commit();
						startActivity(new Intent(MessageActivity.this,
								MenuActivity.class));
						finish();
					} else {
						prefs.edit().putBoolean("validFlag", false).commit();
					}

				} else {
					prefs.edit().putBoolean("validFlag", false).commit();
					message="Current date-time is less than last visited date-time.";
				}

			}

		}

		// Reads back what was just committed, so a first run or an in-range run leaves valid true.
		valid = prefs.getBoolean("validFlag", false);
		if (!valid) {
			okButton.setImageResource(R.drawable.ok2);
			okButton.setClickable(true);
			textMessage.setText(message);
		}

		okButton.setOnClickListener(new MessageOkListener(this, okButton));
	}
}
