/*
 * Robolectric tests of MenuActivity's grid of ten section buttons. Tapping a button finishes the
 * menu and starts ContentActivity with the item's index as the "Position" extra. ContentActivity
 * then maps that position to its first page index, and two items may share a page.
 */
package com.belrovia.jnanaprabodhinilakshmipoojan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Before
	public void decodeAudio() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/** Taps a section button in a new menu and returns the intent that it started. */
	private static Intent tap(int item) {
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		// Idling the main looper runs pending work so the grid's child buttons exist before
		// getChildAt.
		shadowOf(Looper.getMainLooper()).idle();
		GridView grid = menu.findViewById(R.id.gridView1);
		// Each call builds a fresh menu, because the tap finishes the menu it was made on.
		grid.getChildAt(item).performClick();
		assertTrue(menu.isFinishing());
		return shadowOf(menu).getNextStartedActivity();
	}

	private static int firstPage(Intent intent) {
		// Builds ContentActivity from the started intent and reads the page index it opened.
		return Robolectric.buildActivity(ContentActivity.class, intent).setup().get().currentIndex;
	}

	@Test
	public void sectionButtonsOpenTheirFirstPages() {
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		GridView grid = menu.findViewById(R.id.gridView1);
		assertEquals(10, grid.getAdapter().getCount());
		assertEquals(R.drawable.lpoojan_btn_small,
				shadowOf(((ImageButton) grid.getChildAt(2)).getDrawable()).getCreatedFromResId());

		Intent prep = tap(1);
		assertEquals(ContentActivity.class.getName(), prep.getComponent().getClassName());
		assertEquals(1, prep.getIntExtra("Position", -1));
		// Item 1 passes Position 1, which opens page index 2, p_3_poojaprep_1.
		assertEquals(2, firstPage(prep));
		// Item 3 opens the same page as item 2, p_6_lpoojan_1.
		assertEquals(5, firstPage(tap(2)));
		assertEquals(5, firstPage(tap(3)));

		// Back on the menu finishes it; the test checks only that it finishes, not what starts
		// next.
		menu.onBackPressed();
		assertTrue(menu.isFinishing());
	}
}
