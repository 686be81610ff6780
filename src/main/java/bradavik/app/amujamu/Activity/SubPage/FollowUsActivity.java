/*
 * Builds a titled toolbar whose up arrow closes the screen, and wires the follow button;
 * handleFollowClick sends the configured URL to whatever app handles ACTION_VIEW.
 */
package bradavik.app.amujamu.Activity.SubPage;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import bradavik.app.amujamu.R;

/**
 * Invites the user to follow the company; the button opens its social page (R.string.follow_us_url).
 */
public class FollowUsActivity extends AppCompatActivity {

    /**
     * The URL is read from resources on each click, so changing R.string.follow_us_url needs no
     * code change.
     */
    final void handleFollowClick() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.follow_us_url))));
        } catch (ActivityNotFoundException e) {
            // With no app able to view the URL, startActivity throws ActivityNotFoundException;
            // catching it shows this long toast and keeps the activity running.
            Toast.makeText(getApplicationContext(), "No application can handle this request. Please install a web browser", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_us);
        Toolbar toolbar = findViewById(R.id.toolbar_follow_us);
        toolbar.setTitle("Follow Us");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The up arrow finishes the activity directly instead of going through back handling.
        toolbar.setNavigationOnClickListener(v -> finish());
        findViewById(R.id.follow_us_button).setOnClickListener(new FollowUsClickListener(this));
    }
}
