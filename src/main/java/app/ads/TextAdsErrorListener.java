/*
 * Volley error callback for the text-ads request; it logs through VolleyLog and hides
 * TextLinksFragment's loading animation, leaving the list and the no-result card as they were.
 */
package app.ads;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

class TextAdsErrorListener implements Response.ErrorListener {

    final TextLinksFragment fragment;

    TextAdsErrorListener(TextLinksFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        // Appending "" turns a null message into the text "null" rather than passing null.
        VolleyLog.d("Error: ", error.getMessage() + "");
        fragment.loadingView.setVisibility(View.GONE);
    }
}
