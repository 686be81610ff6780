/*
 * Starts playback once the YouTube player is ready. On success it loads the activity's video id,
 * which starts playing it. Failures are ignored, so the player stays empty and no message is
 * shown.
 */
package bradavik.app.amujamu.Activity.SubPage;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

class YouTubePlayerListener implements YouTubePlayer.OnInitializedListener{

    final YouTubeVideoActivity activity;

    YouTubePlayerListener(YouTubeVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean b) {
        player.loadVideo(activity.videoId);
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {

    }
}
