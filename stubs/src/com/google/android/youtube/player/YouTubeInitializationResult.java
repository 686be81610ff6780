// Stand-in for the YouTube Android Player API's failure reasons. The stand-in player never fails
// to initialize, so no reason is ever reported.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
}
