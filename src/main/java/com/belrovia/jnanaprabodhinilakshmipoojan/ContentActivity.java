/*
 * Shows one illustrated page at a time in an ImageSwitcher with its matching audio, and holds the
 * state that the arrow, index and play listeners change directly. onCreate maps the menu position
 * from the launching Intent to a first page, wires the buttons, draws the heading and starts
 * audio. currentIndex indexes pageImageNames, and currentIndex plus one selects the audio with the
 * same number. The navigation listeners reset the single MediaPlayer before playCurrentAudio sets
 * a new source. The player is released when leaving for the menu. When a track finishes,
 * onCompletion clicks the next button, so playback advances page by page.
 */
package com.belrovia.jnanaprabodhinilakshmipoojan;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ScrollView;
import android.widget.ViewSwitcher;

import java.io.IOException;

public class ContentActivity extends Activity implements MediaPlayer.OnCompletionListener,
		MediaController.MediaPlayerControl, ViewSwitcher.ViewFactory {

	/*
	 * Fields for content page
	 */
	protected ScrollView scrollView;
	ImageSwitcher imageSwitcher;
	private int position = 0;
	/**
	 * Zero-based index into pageImageNames, shared with the navigation listeners. Plus one it
	 * equals the number in the image and audio names, e.g. index 5 is p_6_lpoojan_1 and
	 * a_6_lpoojan_1.
	 */
	int currentIndex = 0;
	/**
	 * PlayToggleListener reads this flag to choose between starting and stopping, so every stop
	 * path also clears it.
	 */
	boolean playing = false;
	/**
	 * Width in pixels, read by updateHeading to choose the _small heading variant.
	 */
	private int screenWidth;

	private ImageButton indexButton;
	ImageButton backButton;
	ImageButton nextButton;
	ImageButton toggleButton;

	// Music player objects
	MediaPlayer mediaPlayer = new MediaPlayer();
	private MediaController mediaController;

	/*
	 * Keys for pages
	 */
	String[] pageKeys = { "prastavana", "poojaprep", "lpoojan", "poojainit",
			"poojaganesh", "poojaupkaran", "poojamain", "shrisukta", "aarti",
			"artha" };

	/*
	 * Button names
	 */
	String[] buttonNames = { "prastavana_btn", "poojaprep_btn", "lpoojan_btn",
			"poojainit_btn", "poojaganesh_btn", "poojaupkaran_btn",
			"poojamain_btn", "shrisukta_btn", "aarti_btn", "artha_btn" };

	/*
	 * Image names
	 */
	String[] pageImageNames = { "p_1_prastavana_1", "p_2_prastavana_2",
			"p_3_poojaprep_1", "p_4_poojaprep_2", "p_5_poojaprep_3",
			"p_6_lpoojan_1", "p_7_poojainit_1", "p_8_poojainit_2",
			"p_9_poojainit_3", "p_10_poojainit_4", "p_11_poojainit_5",
			"p_12_poojaganesh_1", "p_13_poojaupkaran_1", "p_14_poojaupkaran_2",
			"p_15_poojaupkaran_3", "p_16_poojaupkaran_4", "p_17_poojaupkaran_5",
			"p_18_poojamain_1", "p_19_poojamain_2", "p_20_shrisukta_1",
			"p_21_shrisukta_2", "p_22_shrisukta_3", "p_23_shrisukta_4",
			"p_24_aarti_1", "p_25_aarti_2", "p_26_artha_1", "p_27_artha_2",
			"p_28_artha_3", "p_29_credits" };

	/*
	 * Audio asset names
	 */
	String[] assetNames = { "a_1_prastavana_1", "a_2_prastavana_2",
			"a_3_poojaprep_1", "a_4_poojaprep_2", "a_5_poojaprep_3",
			"a_6_lpoojan_1", "a_7_poojainit_1", "a_8_poojainit_2",
			"a_9_poojainit_3", "a_10_poojainit_4", "a_11_poojainit_5",
			"a_12_poojaganesh_1", "a_13_poojaupkaran_1", "a_14_poojaupkaran_2",
			"a_15_poojaupkaran_3", "a_16_poojaupkaran_4", "a_17_poojaupkaran_5",
			"a_18_poojamain_1", "a_19_poojamain_2", "a_20_shrisukta_1",
			"a_21_shrisukta_2", "a_22_shrisukta_3", "a_23_shrisukta_4",
			"a_24_aarti_1", "a_25_aarti_2", "a_26_artha_1", "a_27_artha_2",
			"a_28_artha_3" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Removes the Title Bar from the screen
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.content);

		Intent launchedIntent = getIntent();
		// Position is the grid index chosen in MenuActivity; setupPage uses it to index pageKeys,
		// and it falls back to 0, the first section.
		position = launchedIntent.getIntExtra("Position", 0);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;

		// setupPage must run before updateHeading and playCurrentAudio, because it derives
		// currentIndex from the menu position.
		setupIndexButton();
		setupPage();
		setupBackButton();
		setupNextButton();
	
		updateHeading();

		playCurrentAudio();
	}

	final void playCurrentAudio(){
		String audioFile = findAudioName();
		// Builds a raw resource URI from the asset name, e.g. .../raw/a_6_lpoojan_1.
		String audioURI = "android.resource://" + getPackageName() + "/raw/"
				+ audioFile;
		Uri audio = Uri.parse(audioURI);

		mediaController = new MediaController(this);
		mediaPlayer.setOnCompletionListener(this);
		toggleButton = (ImageButton) findViewById(R.id.toggleButton);
        
		// The credits page, index 28, has no entry in assetNames, so findAudioName returns an
		// empty string and the toggle is hidden instead of loading a source.
		if (audioFile.equals("")) {
			toggleButton.setVisibility(View.INVISIBLE);
		} else {
			toggleButton.setVisibility(View.VISIBLE);
			// Failures here are only printed. A player left idle by a failed source makes prepare
			// throw IllegalStateException, which the next block catches.
			try {
				mediaPlayer.setDataSource(getBaseContext(), audio);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			try {

				// prepare is synchronous. start, the pause icon and the playing flag follow only
				// if it succeeds.
				mediaPlayer.prepare();
				mediaPlayer.start();
				toggleButton.setImageResource(R.drawable.pause);
				playing = true;

			} catch (IOException e) {
				Log.e("Audio Error", "Could not open file for playback.", e);

			} catch (IllegalStateException e) {
				// Back to idle: nothing plays, and the toggle's play sets the source again.
				mediaPlayer.reset();
				playing = false;
			}

			// A new listener is attached on each page change and replaces the previous one.
			toggleButton.setOnClickListener(new PlayToggleListener(this));
	}

	}

	@Override
	protected void onStop() {
		super.onStop();
		setupNextButton();
	}

	/**
	 * These MediaPlayerControl methods forward to mediaPlayer. Buffer percentage and audio session
	 * id are fixed at 0, and pausing and seeking always report as allowed.
	 */
	@Override
	public void start() {
		mediaPlayer.start();
	}

	@Override
	public void pause() {
		mediaPlayer.pause();
	}

	@Override
	public int getDuration() {
		return mediaPlayer.getDuration();
	}

	@Override
	public int getCurrentPosition() {
		return mediaPlayer.getCurrentPosition();
	}

	@Override
	public void seekTo(int pos) {
		mediaPlayer.seekTo(pos);
	}

	@Override
	public boolean isPlaying() {
		return mediaPlayer.isPlaying();
	}

	@Override
	public int getBufferPercentage() {
		return 0;
	}

	@Override
	public boolean canPause() {
		return true;
	}

	@Override
	public boolean canSeekBackward() {
		return true;
	}

	@Override
	public boolean canSeekForward() {
		return true;
	}

	@Override
	public int getAudioSessionId() {
		return 0;
	}

	/*
	 * Returns the audio file name for current position
	 */
	private String findAudioName() {
		String assetName = "";
		// Audio names are numbered from 1, so page number = index + 1.
		int currentPage = currentIndex + 1;
		for (int i = 0; i < assetNames.length; i++) {

			// Drops the prefix up to the first underscore, e.g. a_12_poojaganesh_1 becomes
			// 12_poojaganesh_1.
			String numberedName = assetNames[i].substring(assetNames[i].indexOf("_") + 1);

			// Parses the text before the next underscore, 12 in that example.
			int page = Integer.parseInt(numberedName.substring(0,
					numberedName.indexOf("_")));

			// The scan continues after a match, so the result is the last matching entry, or empty
			// when none matches.
			if (currentPage == page) {
				assetName = assetNames[i];
			}

		}

		return assetName;
	}

	/*
	 * Update heading to match content page
	 */
	final void updateHeading() {
		ImageView headingImage = (ImageView) findViewById(R.id.heading);

		String imageName = pageImageNames[currentIndex];
		// Splits e.g. p_13_poojaupkaran_1 into p, 13, poojaupkaran, 1; the third part names the
		// heading drawable.
		String[] imageParts = imageName.split("_");

		String buttonName = "";
		// Names of up to four parts give key_btn, e.g. poojaupkaran_btn; p_29_credits has three
		// parts and gives credits_btn.
		if (imageParts.length < 5) {
			buttonName = imageParts[2] + "_" + "btn";
		} else {
			buttonName = imageParts[2] + "_" + imageParts[3] + "_" + "btn";
		}

		// For the LakshmiPoojan page, use the LakshmiPoojan Initial Vidhi heading
		if (imageParts[2].contains("lpoojan")) {
			buttonName = "poojainit_btn";
		}

		// Screens 320 pixels wide or narrower get the _small variant.
		if (screenWidth < 321) {
			buttonName = buttonName + "_small";
		}

		// getIdentifier returns 0 when no drawable has that name.
		int id = getResources().getIdentifier(buttonName, "drawable",
				getPackageName());
		headingImage.setImageResource(id);

	}

	/*
	 * Setup index button
	 */
	private void setupIndexButton() {
		indexButton = (ImageButton) findViewById(R.id.indexbtn);
		indexButton.setOnClickListener(new IndexClickListener(this));
	}

	/*
	 * Setup next button
	 */
	private void setupNextButton() {
		nextButton = (ImageButton) findViewById(R.id.nextBtn);
		nextButton.setOnClickListener(new NextClickListener(this));
	}

	/*
	 * Setup back button
	 */
	private void setupBackButton() {
		backButton = (ImageButton) findViewById(R.id.backBtn);
		backButton.setOnClickListener(new BackClickListener(this));
	}

	/*
	 * Setup the page contents
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setupPage() {

		// Menu positions 2 and 3 both open on p_6_lpoojan_1 at index 5; for that page
		// updateHeading shows the poojainit heading.
		if (position == 3) {
			position = 2;
		}

		int id = 0;

		String imageName = "";
		// Takes the first page whose name contains the section key, e.g. position 4, poojaganesh,
		// gives index 11, p_12_poojaganesh_1. If no name matches, currentIndex keeps its value.
		for (int i = 0; i < pageImageNames.length; i++) {
			if (pageImageNames[i].contains(pageKeys[position])) {
				imageName = pageImageNames[i];
				currentIndex = i;
				break;
			}
		}

		id = getResources().getIdentifier(imageName, "drawable",
				getPackageName());

		imageSwitcher = (ImageSwitcher) findViewById(R.id.content_image);

		// The factory must be set before setImageResource, because the switcher builds its two
		// child views through makeView.
		imageSwitcher.setFactory(this);

		imageSwitcher.setInAnimation(AnimationUtils.loadAnimation(this,
				android.R.anim.fade_in));
		imageSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this,
				android.R.anim.fade_out));

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		float density = getApplicationContext().getResources().getDisplayMetrics().density;
		
		int width = dm.widthPixels;
        int height = dm.heightPixels;
         
        
        // setScaleX/Y need API 11, hence the guard. Scales are divided by density: a
        // 720-pixel-wide screen at density 2 gets 1.7/2 = 0.85 across and 1.9/2 = 0.95 down. A
        // width of exactly 481, or 482 to 600 with height up to 775, keeps scale 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
		if( width <481 && density==0.75)
		{
			imageSwitcher.setScaleX(1/density);
			imageSwitcher.setScaleY(1.2f/density); 
		}
		else if(width>481 && width<601)
		{
			if (height > 775){
			imageSwitcher.setScaleX(1.3f/density);
			imageSwitcher.setScaleY(1.56f/density); 
			}
		}
		else if(width>600 && width<721)
		{
			imageSwitcher.setScaleX(1.7f/density);
			imageSwitcher.setScaleY(1.9f/density); 
		}
		else if(width>720)
		{
			imageSwitcher.setScaleX(1.6f/density);
			imageSwitcher.setScaleY(1.9f/density); 
		}
        }
		imageSwitcher.setImageResource(id);
		
		ImageButton leftButton = (ImageButton) findViewById(R.id.backBtn);
		// Back is hidden only on the first page.
		if (currentIndex == 0) {
			leftButton.setVisibility(View.INVISIBLE);
		} else
			leftButton.setVisibility(View.VISIBLE);

		ImageButton rightButton = (ImageButton) findViewById(R.id.nextBtn);
		if (currentIndex == pageImageNames.length) {
			rightButton.setVisibility(View.INVISIBLE);
		} else
			rightButton.setVisibility(View.VISIBLE);

	}

	/*
	 * Override Back Button
	 */
	@Override
	public void onBackPressed() {
		// The player is stopped and released before the menu opens, and the activity finishes, so
		// this player is not used again.
		if(mediaPlayer.isPlaying()){
			mediaPlayer.stop();
			toggleButton.setImageResource(R.drawable.play);
		}
		playing=false;
		mediaPlayer.release();
		startActivity(new Intent(ContentActivity.this, MenuActivity.class));
		finish();
	}

	/*
	 * On Audio Completion, switch to next page & play the audio
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		// Advancing through performClick reuses NextClickListener's page, heading and audio
		// switching. On the last page playback just stops.
		if (currentIndex < pageImageNames.length - 1) {
			// Automatically forward the next page
			nextButton.setSoundEffectsEnabled(false); // avoid playing button
														// click audio
			nextButton.performClick();

		} else {
			// Stop playing
			playing = false;
			toggleButton.setImageResource(R.drawable.play);
			mediaPlayer.stop();
		}
	}

	/*
	 * Creates the views shown by the ImageSwitcher
	 */
	@Override
	public View makeView() {
		// Each page is stretched with FIT_XY to full width, wraps its height and has a black
		// background.
		ImageView i = new ImageView(this);
		i.setScaleType(ImageView.ScaleType.FIT_XY);

		i.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		i.setBackgroundColor(Color.BLACK);
		return i;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// After releasing the player, drawable callbacks under the image switcher are cleared and
		// its children removed.
		mediaPlayer.release();
		recycleViews(findViewById(R.id.content_image));
		System.gc();
	}

	/**
	 * Walks depth-first: it clears each view's background callback and visits the children before
	 * the parent's removeAllViews detaches them.
	 */
	private void recycleViews(View view) {
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}

		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				recycleViews(((ViewGroup) view).getChildAt(i));
			}

			((ViewGroup) view).removeAllViews();
		}

	}
}
