/*
 * Shows the about screen: it sets up a toolbar titled Tourvista with a back arrow and hooks six
 * clickable rows to listener objects that each receive this activity. openPlayStore sends a VIEW
 * intent for the app's Play Store web page and shows a long toast instead when no app can handle
 * it, so callers need no error handling of their own.
 */
package bradavik.app.amujamu.Activity.SubPage;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import bradavik.app.amujamu.R;

public class AboutActivity extends AppCompatActivity {

    /**
     * Each row is found by id in onCreate, and that happens before any listener is attached.
     */
    private RelativeLayout
        visitLayout,
        rateLayout,
        followLayout,
        termsLayout,
        privacyLayout,
        cookieLayout;

    // Opens Google Play Store page
    final void openPlayStore() {
        // The https link can be handled by any app registered for web links; when none exists,
        // startActivity throws ActivityNotFoundException and the toast below is shown.
        try {
            // Create an Intent to open the Play Store page for this app
            startActivity(new Intent(
                    "android.intent.action.VIEW",
                    Uri.parse("https://play.google.com/store/apps/details?id=bradavik.app.amujamu")
            ));
        } catch (ActivityNotFoundException e) {
            // Notify the user if no browser is available
            Toast.makeText(
                    getApplicationContext(),
                    "No application can handle this request. Please install a web browser",
                    Toast.LENGTH_LONG
            ).show();
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set layout
        setContentView(R.layout.activity_about);

        // Toolbar setup
        Toolbar toolbar = findViewById(R.id.toolbar_about);
        toolbar.setTitle("Tourvista");
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null only because setSupportActionBar ran on the line above;
        // reordering these calls would throw a NullPointerException.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Zero elevation removes the shadow under the action bar.
        getSupportActionBar().setElevation(0.0F);

        toolbar.setNavigationOnClickListener(new AboutBackListener(this));

        // Initialize layouts
        followLayout = findViewById(R.id.follow_about);
        rateLayout = findViewById(R.id.rate_us_about);
        termsLayout = findViewById(R.id.tc_about);
        privacyLayout = findViewById(R.id.pp_about);
        cookieLayout = findViewById(R.id.cc_about);
        visitLayout = findViewById(R.id.visit_about);

        // Listeners
        termsLayout.setOnClickListener(new AboutTermsListener(this));
        privacyLayout.setOnClickListener(new AboutPrivacyListener(this));
        cookieLayout.setOnClickListener(new AboutCopyrightListener(this));
        visitLayout.setOnClickListener(new AboutWebsiteListener(this));
        followLayout.setOnClickListener(new AboutFollowUsListener(this));
        rateLayout.setOnClickListener(new AboutActionListener(this));
    }
}
