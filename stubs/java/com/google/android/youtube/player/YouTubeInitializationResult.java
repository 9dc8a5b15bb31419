/* Stand-in for the YouTube player service (not rebuilt): why a player could not start. */
package com.google.android.youtube.player;

/**
 * No values here; the real enum names why a player failed to start.
 */
public enum YouTubeInitializationResult {
}
