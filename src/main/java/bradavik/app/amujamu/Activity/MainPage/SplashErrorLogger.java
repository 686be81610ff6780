package bradavik.app.amujamu.Activity.MainPage;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed lookup is only logged; the splash screen goes on, and the next launch asks again.
 */
class SplashErrorLogger implements Response.ErrorListener {
    final SplashScreenActivity activity;

    SplashErrorLogger(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("SplashScreen", "lookup failed: " + error);
    }
}
