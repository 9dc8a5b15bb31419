/*
 * Stand-in for the YouTube player service (not rebuilt): initializing always succeeds, later on
 * the main thread, with a player that shows the id of the video it was asked to load.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider {

	public YouTubePlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The key is ignored here; the real view passes it to the YouTube service.
	 */
	public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onInitializationSuccess(YouTubePlayerView.this, new YouTubePlayer() {
					@Override
					public void loadVideo(String videoId) {
						setText(videoId);
					}
				}, false);
			}
		});
	}
}
