/*
 * Moves the content screen one page forward. It increments ContentActivity's shared index, shows
 * that page's drawable from the top, and refreshes the heading and arrows. It then stops the
 * current audio and starts the new page's track. ContentActivity.onCompletion also triggers it
 * through performClick.
 */
package com.belrovia.jnanaprabodhinilakshmipoojan;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.ScrollView;

class NextClickListener implements View.OnClickListener {
	final ContentActivity activity;
	NextClickListener(ContentActivity contentActivity) {
		this.activity=contentActivity;
	}
	@Override
	public void onClick(View v) {
		// There is no upper bound check; this relies on the next button being hidden at the last
		// index, 28.
		activity.currentIndex=activity.currentIndex+1;
		String imageName = activity.pageImageNames[activity.currentIndex];

		String packageName = activity.getPackageName();
		int id = activity.getResources().getIdentifier(imageName, "drawable",
				packageName);

		activity.imageSwitcher= (ImageSwitcher)activity.findViewById(R.id.content_image);
		activity.scrollView=(ScrollView)activity.findViewById(R.id.scroll1);
		activity.scrollView.fullScroll(ScrollView.FOCUS_UP);
		activity.imageSwitcher.setImageResource(id);
		
		
		activity.updateHeading();
		
		if (activity.currentIndex>=activity.pageImageNames.length-1)
			activity.nextButton.setVisibility(View.INVISIBLE);
		else
			activity.nextButton.setVisibility(View.VISIBLE);
		
		
		// After a forward step the index is at least 1, so back is always shown.
		if (activity.currentIndex>0){
			activity.backButton= (ImageButton)activity.findViewById(R.id.backBtn);
			activity.backButton.setVisibility(View.VISIBLE);
		}
		
		if(activity.mediaPlayer.isPlaying()){
			activity.mediaPlayer.stop();
			activity.toggleButton.setImageResource(R.drawable.play);
		}
		activity.playing=false;
		
		// reset returns the player to idle so playCurrentAudio can set the next source.
		activity.mediaPlayer.reset();
		activity.playCurrentAudio();
		
	}

}
