/*
 * Plays one video: the layout's player view is initialised with the key, and the video id is taken
 * from the launching intent's "url" extra. Once the player reports success, it loads that id.
 * During creation the MobileCore SDK is also started and asked to show its offer wall, whose
 * confirmation callback only logs a warning.
 */
package com.quarirel.diziizle;

import android.os.Bundle;
import android.util.Log;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;
import com.news.sozcu2.R;

public class youtubePlayer  extends YouTubeBaseActivity implements
		YouTubePlayer.OnInitializedListener {


	String DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";
	/**
	 * Default id, replaced in onCreate by the intent's "url" extra; onInitializationSuccess reads
	 * whatever value the field holds at that moment.
	 */
	String VIDEO = "4SK0cUNMnMM";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.youtubexml);

		YouTubePlayerView youTubeView = (YouTubePlayerView) findViewById(R.id.youtube_view);
		youTubeView.initialize(DEVELOPER_KEY, this);

		Bundle bundle = getIntent().getExtras();
		VIDEO = bundle.getString("url");
		
		com.ironsource.mobilcore.MobileCore.init(this,"YOUR_MOBILECORE_DEVELOPER_HASH", MobileCore.LOG_TYPE.PRODUCTION);
		com.ironsource.mobilcore.MobileCore.showOfferWall(youtubePlayer.this, new CallbackResponse() {
			
			@Override
			public void onConfirmation(TYPE arg0) {
				Log.w("dalgaya tiklandi", "tiklandi");
			}
		});
		
	}

	@Override
	public void onInitializationFailure(YouTubePlayer.Provider provider,
			YouTubeInitializationResult result) {

	}

	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider,
			YouTubePlayer player, boolean wasRestored) {
		// Loads and starts playing the id currently stored in VIDEO.
		player.loadVideo(VIDEO);

	}
}
