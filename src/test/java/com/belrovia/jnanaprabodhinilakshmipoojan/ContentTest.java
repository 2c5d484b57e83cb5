/*
 * Robolectric tests of ContentActivity, which opens the page given by its "Position" extra. They
 * cover the page images and headings, the back and next buttons, the index button that returns to
 * MenuActivity, and the audio that plays each page and moves to the next page when it ends. A
 * stubbed one-second duration for every audio source lets the tests advance playback by driving
 * the main looper's clock.
 */
package com.belrovia.jnanaprabodhinilakshmipoojan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ContentTest {

	@Before
	public void decodeAudio() {
		// A device's decoder would report each page's audio as one second long.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/**
	 * The player shadow is set up before setup() runs onCreate, so the activity's own player calls
	 * already run under EMULATE.
	 */
	private static ContentActivity open(int position) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class);
		ActivityController<ContentActivity> controller =
				Robolectric.buildActivity(ContentActivity.class, intent.putExtra("Position", position));
		// As on a device, a player call in the wrong state is an error, not silently ignored.
		shadowOf(controller.get().mediaPlayer)
				.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		return controller.setup().get();
	}

	/**
	 * Returns the drawable resource id that the ImageView with this id was last given.
	 */
	private static int shown(ContentActivity page, int id) {
		return shadowOf(((ImageView) page.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static void assertPage(ContentActivity page, int image, int heading) {
		// Robolectric's ViewAnimator shadow keeps its own count of the shown child, so the
		// ImageSwitcher puts every image into its second child.
		assertEquals(image, shadowOf(((ImageView) page.imageSwitcher.getChildAt(1)).getDrawable())
				.getCreatedFromResId());
		assertEquals(heading, shown(page, R.id.heading));
	}

	@Test
	public void nextAndBackMovePagesAndIndexOpensMenu() {
		ContentActivity page = open(0);
		// Position 0 opens page index 0, and the back button is hidden on the first page.
		assertPage(page, R.drawable.p_1_prastavana_1, R.drawable.prastavana_btn_small);
		assertEquals(View.INVISIBLE, page.backButton.getVisibility());

		// Two taps on next reach the third page, p_3_poojaprep_1, and make back visible.
		page.nextButton.performClick();
		page.nextButton.performClick();
		assertPage(page, R.drawable.p_3_poojaprep_1, R.drawable.poojaprep_btn_small);
		assertEquals(View.VISIBLE, page.backButton.getVisibility());

		page.backButton.performClick();
		page.backButton.performClick();
		assertPage(page, R.drawable.p_1_prastavana_1, R.drawable.prastavana_btn_small);
		assertEquals(View.INVISIBLE, page.backButton.getVisibility());

		// The index button finishes the page and opens MenuActivity.
		page.findViewById(R.id.indexbtn).performClick();
		assertTrue(page.isFinishing());
		assertEquals(MenuActivity.class.getName(),
				shadowOf(page).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Builds the android.resource URI for a raw resource name, as the data source the activity is
	 * expected to have set on its player.
	 */
	private static DataSource audio(ContentActivity page, String audio) {
		return DataSource.toDataSource(page, Uri.parse("android.resource://" + page.getPackageName()
				+ "/raw/" + audio));
	}

	private static void assertPlaying(ContentActivity page, String audio) {
		assertTrue(page.mediaPlayer.isPlaying());
		assertEquals(R.drawable.pause, shown(page, R.id.toggleButton));
		assertEquals(audio(page, audio), shadowOf(page.mediaPlayer).getDataSource());
	}

	/**
	 * Advancing the main looper's clock fires the completion that ShadowMediaPlayer schedules when
	 * playback reaches the stubbed duration.
	 */
	private static void play(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void pageAudioPlaysTogglesAndAdvancesToCredits() {
		// Position 9 opens page index 25, whose audio a_26_artha_1 starts playing at once.
		ContentActivity page = open(9);
		assertPlaying(page, "a_26_artha_1");

		// The toggle pauses playback and shows the play image; a second tap resumes and shows
		// pause.
		page.toggleButton.performClick();
		assertFalse(page.mediaPlayer.isPlaying());
		assertEquals(R.drawable.play, shown(page, R.id.toggleButton));
		page.toggleButton.performClick();
		assertPlaying(page, "a_26_artha_1");

		// 1001 ms is just past the 1000 ms duration, so completion fires and the next page's audio
		// a_27_artha_2 starts.
		play(1001);
		assertPlaying(page, "a_27_artha_2");
		play(1001);
		assertPlaying(page, "a_28_artha_3");
		play(1001);
		// After a_28_artha_3 ends, the credits page appears; it has no audio, so the toggle and
		// next buttons are hidden.
		assertPage(page, R.drawable.p_29_credits, R.drawable.credits_btn_small);
		assertEquals(View.INVISIBLE, page.toggleButton.getVisibility());
		assertEquals(View.INVISIBLE, page.nextButton.getVisibility());

		// Back on a content page finishes it and opens MenuActivity, not the previous page.
		page.onBackPressed();
		assertTrue(page.isFinishing());
		assertEquals(MenuActivity.class.getName(),
				shadowOf(page).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void audioThatCannotBeOpenedWaitsOnItsPageForPlay() {
		// With no media info for any source, the page's audio cannot be opened.
		ShadowMediaPlayer.setMediaInfoProvider(source -> null);
		ContentActivity page = open(9);
		play(1001);
		// Without a completion the page stays at index 25, and both the player and the activity's
		// playing flag stay off.
		assertEquals(25, page.currentIndex);
		assertFalse(page.mediaPlayer.isPlaying());
		assertFalse(page.playing);

		// Once the audio can be opened, play starts it from the beginning.
		ShadowMediaPlayer.addMediaInfo(audio(page, "a_26_artha_1"), new ShadowMediaPlayer.MediaInfo(1000, 0));
		page.toggleButton.performClick();
		assertPlaying(page, "a_26_artha_1");
	}
}
