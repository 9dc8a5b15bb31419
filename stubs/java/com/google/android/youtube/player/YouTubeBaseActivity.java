/* Stand-in for the YouTube player service (not rebuilt): the activity that hosts a player view. */
package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Empty here, while the real activity ties its player views to its lifecycle.
 */
public class YouTubeBaseActivity extends Activity {
}
