/*
 * Toggles audio for the current content page. It chooses between start and stop from
 * ContentActivity.playing, not from the player's own state.
 */
package com.belrovia.jnanaprabodhinilakshmipoojan;

import android.util.Log;
import android.view.View;

import java.io.IOException;

class PlayToggleListener implements View.OnClickListener {

	final ContentActivity activity;
	
	PlayToggleListener(ContentActivity contentActivity)
	{
		this.activity=contentActivity;
	}

	@Override
	public void onClick(View v) {
		togglePlayback();
	}
	
	/*
	 * Toggle playback
	 */
	private void togglePlayback() {
		if (!activity.playing) {
			try {

				// A stopped player must be prepared again before start; this path follows a stop
				// from an earlier toggle.
				activity.mediaPlayer.prepare();
				activity.mediaPlayer.start();
				activity.toggleButton.setImageResource(R.drawable.pause);
				activity.playing = true;

			} catch (IOException e) {
				Log.e("Audio Error", "Could not open file for playback.", e);

			} catch (IllegalStateException e) {
				// An idle player cannot start: set the page's source again, then prepare and start.
				activity.mediaPlayer.reset();
				activity.playCurrentAudio();
			}
			
		} else {
			// The player is stopped rather than paused, so the next toggle prepares it again and
			// plays the track from the beginning.
			if(activity.mediaPlayer.isPlaying()){
				activity.mediaPlayer.stop();
				activity.toggleButton.setImageResource(R.drawable.play);
			}
			activity.playing = false;

		}

	}

}
