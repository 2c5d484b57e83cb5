/*
 * Returns from a content page to the menu grid. It stops the audio if it is playing, clears the
 * playing flag and releases the player, then starts MenuActivity and finishes the content
 * activity.
 */
package com.belrovia.jnanaprabodhinilakshmipoojan;

import android.content.Intent;
import android.view.View;

class IndexClickListener implements View.OnClickListener {
	final ContentActivity activity;
	IndexClickListener(ContentActivity contentActivity) {
		this.activity=contentActivity;
	}
	@Override
	public void onClick(View v) {
		if(activity.mediaPlayer.isPlaying()){
			activity.mediaPlayer.stop();
			activity.toggleButton.setImageResource(R.drawable.play);
		}
		activity.playing=false;
		activity.mediaPlayer.release();
		activity.startActivity(new Intent(activity, MenuActivity.class));
		activity.finish();
	}

}
