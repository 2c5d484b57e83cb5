/*
 * Moves the content screen one page back. It decrements the page index shared with
 * ContentActivity, shows that page's drawable scrolled to the top, and refreshes the heading and
 * arrows. It then stops any playing audio and loads the new page's track.
 */
package com.belrovia.jnanaprabodhinilakshmipoojan;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.ScrollView;

class BackClickListener implements View.OnClickListener {
	final ContentActivity activity;
	BackClickListener(ContentActivity contentActivity) {
		this.activity=contentActivity;
	}
	@Override
	public void onClick(View v) {
		// There is no lower bound check here; this relies on the back button being invisible at
		// index 0.
		activity.currentIndex=activity.currentIndex-1;
		String imageName = activity.pageImageNames[activity.currentIndex];

		String packageName = activity.getPackageName();
		int id = activity.getResources().getIdentifier(imageName, "drawable",
				packageName);

		activity.imageSwitcher= (ImageSwitcher)activity.findViewById(R.id.content_image);
		activity.scrollView=(ScrollView)activity.findViewById(R.id.scroll1);
		activity.scrollView.fullScroll(ScrollView.FOCUS_UP);
	
		activity.imageSwitcher.setImageResource(id);

		activity.updateHeading();
		
		if (activity.currentIndex>0)
			activity.backButton.setVisibility(View.VISIBLE);
		else
			activity.backButton.setVisibility(View.INVISIBLE);
		
		
		// After a step back a later page always exists, so this path only ever shows the next
		// button and never hides it.
		if (activity.currentIndex<activity.pageImageNames.length-1){
			activity.nextButton=(ImageButton)activity.findViewById(R.id.nextBtn);
			activity.nextButton.setVisibility(View.VISIBLE);
		}
		
		
		if(activity.mediaPlayer.isPlaying()){
			activity.mediaPlayer.stop();
			activity.toggleButton.setImageResource(R.drawable.play);
		}
		activity.playing=false;
		
		// reset returns the player to idle, which playCurrentAudio needs before it can set the
		// next page's data source.
		activity.mediaPlayer.reset();
		activity.playCurrentAudio();
		
	}
	

}
