/*
 * Robolectric test of the help path: the menu's help button finishes MenuActivity and starts
 * InfoActivity. InfoActivity shows the R.string.help text, and back finishes it and returns to
 * MenuActivity.
 */
package com.belrovia.jnanaprabodhinilakshmipoojan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

	@Test
	public void helpOpensInfoPageAndBackOpensMenu() {
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		menu.findViewById(R.id.helpbtn).performClick();
		assertTrue(menu.isFinishing());
		Intent help = shadowOf(menu).getNextStartedActivity();
		assertEquals(InfoActivity.class.getName(), help.getComponent().getClassName());

		// InfoActivity is built from the exact intent the menu started, so any extras it carries
		// reach onCreate.
		InfoActivity info = Robolectric.buildActivity(InfoActivity.class, help).setup().get();
		// The first child of the content root is the inflated layout, and that layout's first
		// child holds the help text.
		ViewGroup page = (ViewGroup) ((ViewGroup) info.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(info.getString(R.string.help), ((TextView) page.getChildAt(0)).getText().toString());
		info.onBackPressed();
		assertTrue(info.isFinishing());
		assertEquals(MenuActivity.class.getName(),
				shadowOf(info).getNextStartedActivity().getComponent().getClassName());
	}
}
