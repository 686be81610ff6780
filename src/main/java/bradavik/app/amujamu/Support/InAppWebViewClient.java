/*
 * WebViewClient that loads every requested URL in the same WebView and reports it as handled, so
 * links do not open outside the app.
 */
package bradavik.app.amujamu.Support;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class InAppWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        view.loadUrl(url);
        return true;
    }
}
