/* Stand-in for the YouTube player service (not rebuilt): a player that is told which video to load. */
package com.google.android.youtube.player;

/**
 * Keeps only loadVideo, of the real player's many methods.
 */
public interface YouTubePlayer {

	void loadVideo(String videoId);

	interface Provider {
	}

	interface OnInitializedListener {
		void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

		void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
	}
}
