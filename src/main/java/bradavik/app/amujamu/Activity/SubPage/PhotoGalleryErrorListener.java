/*
 * Receives Volley failures for the photo gallery request. It logs the error message at debug
 * level, hides the loading animation and shows the activity's error layout.
 */
package bradavik.app.amujamu.Activity.SubPage;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

class PhotoGalleryErrorListener implements Response.ErrorListener{
    final PhotoGalleryActivity activity;

    PhotoGalleryErrorListener(PhotoGalleryActivity activity){
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // getMessage can be null, in which case the log reads "Error: null".
        VolleyLog.d(VolleyLog.TAG, "Error: " + error.getMessage());
        activity.loadingAnimation.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.VISIBLE);
    }

}
