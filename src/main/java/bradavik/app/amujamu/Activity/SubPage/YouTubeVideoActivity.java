package bradavik.app.amujamu.Activity.SubPage;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubePlayerView;

import bradavik.app.amujamu.R;

/**
 * Plays a tour's featured video. The extra "featuredVideoUrl" is a YouTube link
 * (youtube.com/watch?v=ID or youtu.be/ID); the player takes the video id.
 */
public class YouTubeVideoActivity extends YouTubeBaseActivity {

    String videoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_video);
        Uri uri = Uri.parse(String.valueOf(getIntent().getStringExtra("featuredVideoUrl")));
        videoId = uri.getQueryParameter("v") != null ? uri.getQueryParameter("v") : uri.getLastPathSegment();
        YouTubePlayerView playerView = findViewById(R.id.youtube_player);
        playerView.initialize(getString(R.string.youtube_api_key), new YouTubePlayerListener(this));
    }
}
