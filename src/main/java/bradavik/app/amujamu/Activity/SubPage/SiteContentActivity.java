/*
 * Reads contentKey from the launching intent, binds the tag view, the WebView and the layouts,
 * then clicks the no-result view. That view's listener either handles the offline case or calls
 * loadSiteContent with a URL built from the key. loadSiteContent only shows the loading animation
 * and queues a GET. The reply goes to SiteContentResponseListener or SiteContentErrorListener,
 * which share the activity's views.
 */
package bradavik.app.amujamu.Activity.SubPage;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import app.booking.network.NoInternetDialog;
import bradavik.app.amujamu.R;
import bradavik.app.amujamu.Support.NetworkHelper;
import bradavik.app.amujamu.VolleySupport.AppController;

/**
 * One page of site content (terms, privacy, copyright), named by the extra "contentKey": its title
 * and its HTML body.
 */
public class SiteContentActivity extends AppCompatActivity {

    /**
     * This is null when the launching intent has no "contentKey" extra.
     */
    String contentKey;
    TextView contentTag;
    WebView contentWebView;
    View contentLayout, noResultLayout, loadingAnimation;
    NetworkHelper connectionChecker;
    NoInternetDialog noConnectionHandler;

    /**
     * The caller passes the full URL; this method neither builds it nor checks it.
     */
    final void loadSiteContent(String url) {
        loadingAnimation.setVisibility(View.VISIBLE);
        AppController.getInstance().addToRequestQueue(new JsonObjectRequest(Request.Method.GET, url, null,
                new SiteContentResponseListener(this), new SiteContentErrorListener(this)), "json_obj_req");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_content);
        contentKey = getIntent().getStringExtra("contentKey");

        Toolbar toolbar = findViewById(R.id.toolbar_site_content);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The navigation arrow goes to SiteContentBackListener.
        toolbar.setNavigationOnClickListener(new SiteContentBackListener(this));

        connectionChecker = new NetworkHelper(this);
        noConnectionHandler = new NoInternetDialog(this);
        contentTag = findViewById(R.id.content_tag);
        contentWebView = findViewById(R.id.content_web_view);
        contentLayout = findViewById(R.id.content_layout);
        loadingAnimation = findViewById(R.id.loading_site_content);
        noResultLayout = findViewById(R.id.no_result_site_content);
        // The no-result view is also the retry button, so tapping it reruns the same path as the
        // first load.
        noResultLayout.setOnClickListener(new SiteContentToggleListener(this));

        // The retry listener holds the offline and online paths, and builds the URL from contentKey.
        noResultLayout.performClick();
    }
}
