/*
 * Robolectric tests of MessageActivity's access check, which reads the "installationDate" and
 * "lastRunDate" longs in the "prefs" shared preferences. On a fresh install it shows the welcome
 * text, and OK opens MenuActivity. On a later run with valid dates it finishes at once and opens
 * MenuActivity. A run more than 90 days after install, or one where the last run is later than
 * now, shows a refusal message instead; its OK button shows ok2 and finishes without starting
 * anything.
 */
package com.belrovia.jnanaprabodhinilakshmipoojan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccessCheckTest {

	/**
	 * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
	 */
	private static final long DAY = 24L * 60 * 60 * 1000;

	private static MessageActivity start() {
		return Robolectric.buildActivity(MessageActivity.class).setup().get();
	}

	/**
	 * commit() writes synchronously, so the next MessageActivity built in the same test reads
	 * these values.
	 */
	private static void storeDates(long installation, long lastRun) {
		RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE)
				.edit().putLong("installationDate", installation).putLong("lastRunDate", lastRun).commit();
	}

	private static String startedClass(MessageActivity check) {
		return shadowOf(check).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void freshInstallWelcomesThenOpensMenuOnLaterRuns() {
		MessageActivity first = start();
		assertFalse(first.isFinishing());
		assertEquals(first.getString(R.string.welcome),
				((TextView) first.findViewById(R.id.welcome_message)).getText().toString());
		first.findViewById(R.id.button_ok).performClick();
		assertEquals(MenuActivity.class.getName(), startedClass(first));

		// The next day: the dates that the first run stored move one day back.
		storeDates(first.prefs.getLong("installationDate", -1) - DAY, first.prefs.getLong("lastRunDate", -1) - DAY);
		MessageActivity next = start();
		assertTrue(next.isFinishing());
		assertEquals(MenuActivity.class.getName(), startedClass(next));
	}

	@Test
	public void refusedAfterNinetyDaysAndWhenClockIsBehind() {
		long now = System.currentTimeMillis();
		// An install 91 days ago passes the 90-day limit, while a last run of yesterday keeps the
		// clock check from firing first.
		storeDates(now - 91 * DAY, now - DAY);
		MessageActivity expired = start();
		assertRefused(expired, "Thank you for using Jnana Prabodhini Lakshmi Poojan. "
				+ "You have completed the 90 days of complementary access.");

		// A recent install with a last run one day in the future trips only the clock-behind
		// check.
		storeDates(now - DAY, now + DAY);
		assertRefused(start(), "Current date-time is less than last visited date-time.");
	}

	private static void assertRefused(MessageActivity check, String message) {
		assertFalse(check.isFinishing());
		assertEquals(message, ((TextView) check.findViewById(R.id.welcome_message)).getText().toString());
		ImageButton ok = check.findViewById(R.id.button_ok);
		// A refusal swaps the OK button's image for ok2.
		assertEquals(R.drawable.ok2, shadowOf(ok.getDrawable()).getCreatedFromResId());
		ok.performClick();
		assertTrue(check.isFinishing());
		// OK on a refusal only finishes; null means no activity was started.
		assertEquals(null, shadowOf(check).getNextStartedActivity());
	}
}
