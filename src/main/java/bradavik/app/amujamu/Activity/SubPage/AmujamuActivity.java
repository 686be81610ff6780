package bradavik.app.amujamu.Activity.SubPage;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import bradavik.app.amujamu.R;
import bradavik.app.amujamu.Support.InAppWebViewClient;

public class AmujamuActivity extends AppCompatActivity {

    // WebView instance to display content
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set the layout for this activity
        setContentView(R.layout.activity_amujamu);

        // Setup the toolbar
        Toolbar toolbar = findViewById(R.id.toolbar_amujamu);
        toolbar.setTitle("tourvista.example");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setElevation(0.0F);

        // Handle navigation icon click to navigate back
        toolbar.setNavigationOnClickListener(new AmujamuBackListener(this));

        // Initialize WebView and enable JavaScript
        webView = findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        // JavaScript is enabled for the loaded site. Overview mode together with a wide viewport
        // fits the page width to the screen.
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);

        // Query WebView settings (results unused)
        WebSettings webSettings = webView.getSettings();
        webSettings.getLoadsImagesAutomatically();
        webSettings.getJavaScriptCanOpenWindowsAutomatically();
        webSettings.getJavaScriptEnabled();

        // Set WebViewClient with custom InAppWebViewClient
        webView.setWebViewClient(new InAppWebViewClient());

        // Load the target URL in WebView
        try {
            webView.loadUrl("https://manage.tourvista.example");
        } catch (Exception e) {
            e.printStackTrace(); // Log exception if URL loading fails
        }
    }
}
