/*
 * Fills the site-content screen from a response whose data object holds title and content. The
 * title goes into a text view, and the content is rendered as HTML in the web view before the
 * content layout is shown. A missing key, or data that is not an object, shows the no-result
 * layout instead. The loading animation is hidden in every case.
 */
package bradavik.app.amujamu.Activity.SubPage;

import android.view.View;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class SiteContentResponseListener implements Response.Listener<JSONObject>{

    final SiteContentActivity activity;

    SiteContentResponseListener(SiteContentActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONObject data = response.getJSONObject("data");

            String title = data.getString("title");
            String content = data.getString("content");
            activity.contentTag.setText(title);
            // With a null base URL, relative links in the HTML resolve against about:blank.
            activity.contentWebView.loadDataWithBaseURL(null, content, "text/html; charset=utf-8", "utf-8", null);
            activity.contentLayout.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
            e.printStackTrace();
            activity.noResultLayout.setVisibility(View.VISIBLE);
        }
        activity.loadingAnimation.setVisibility(View.GONE);
    }
}
