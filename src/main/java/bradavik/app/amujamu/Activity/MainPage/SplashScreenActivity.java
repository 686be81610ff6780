/*
 * Start screen that shows a blinking welcome text and fills the shared "AMUJAMU" preferences. Time
 * zones, countries and country codes are fetched only when their stored value is empty, favorites
 * and cards only when a token type is stored, and "THB" is written as baseCurrency when none is
 * set. All requests go through AppController's Volley queue and are answered asynchronously by
 * listener objects. SplashCountriesListener is given the preference key it serves. Navigation is
 * posted after delayMillis by SplashNavigateRunnable, whether or not those replies have arrived.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import bradavik.app.amujamu.R;
import bradavik.app.amujamu.VolleySupport.AppController;

public class SplashScreenActivity extends AppCompatActivity implements Animation.AnimationListener {

    SharedPreferences preferences;
    /**
     * Milliseconds before SplashNavigateRunnable runs.
     */
    private static int delayMillis = 2000;

    private String userInfo;
    private String timeZone;
    private String countries;
    private String countriesA2;

    private Animation blinkAnimation;
    private TextView welcomeMsg;

    String tokenType;
    String accessToken;

    String baseCurrency;

    private String affiliate;

    /**
     * Uses a plain JsonObjectRequest with a 5 s timeout and one retry, which Volley runs with a 10
     * s timeout. The reply is handled under the key "countries".
     */
    private void fetchCountries(String url) {

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, url, null, new SplashCountriesListener(this, "countries"), new SplashErrorLogger(this));

        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(5000,
                1,
                1.0f));

        AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req");

    }

    /**
     * Same request setup as fetchCountries; the reply is handled under the key "timeZone".
     */
    private void fetchTimezones(String url) {

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, url, null,
                new SplashCountriesListener(this, "timeZone"), new SplashErrorLogger(this));

        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(5000,
                1,
                1.0f));

        AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req");

    }

    /**
     * Sent when countries_a2 is empty, with auth headers added by SplashAuthHeadersRequest and a
     * 15 s timeout.
     */
    private void fetchCountriesA3() {

        SplashAuthHeadersRequest customRequest = new SplashAuthHeadersRequest(this, Request.Method.GET, "https://manage.tourbooking.example/api/v2/helpers/countries/a3", null, new CountriesResponseListener(this), new SplashErrorLogger(this));

        customRequest.setRetryPolicy(new DefaultRetryPolicy(15000,
                1,
                1.0f));

        AppController.getInstance().addToRequestQueue(customRequest, "json_obj_req");

    }

    /**
     * Authenticated request whose reply is handled under the key "wishlist"; onCreate sends it
     * only when a token type is stored.
     */
    private void fetchFavorites(){

        String apiURL = "https://manage.tourbooking.example/api/v2/user/myfavorites/";

        SplashAuthHeadersRequest customRequest = new SplashAuthHeadersRequest(this, Request.Method.GET, apiURL, null, new SplashCountriesListener(this, "wishlist"), new SplashErrorLogger(this));

        customRequest.setRetryPolicy(new DefaultRetryPolicy(15000,
                1,
                1.0f));

        AppController.getInstance().addToRequestQueue(customRequest, "json_obj_req");

    }

    /**
     * Authenticated request whose reply is handled under the key "mycards".
     */
    private void fetchCards() {

        SplashAuthHeadersRequest jsonArrayRequest = new SplashAuthHeadersRequest(SplashScreenActivity.this, Request.Method.GET, "https://manage.tourbooking.example/api/v2/user/mycards/", null, new SplashCountriesListener(this, "mycards"), new SplashErrorLogger(this));

        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(15000,
                1,
                1.0f));

        AppController.getInstance().addToRequestQueue(jsonArrayRequest, "json_obj_req");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        welcomeMsg = findViewById(R.id.welcome_msg);
        preferences = getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE);

        // Same preference file as the preferences field, read through a second handle.
        SharedPreferences pref = getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE);

        userInfo = pref.getString("userInfo", "") ;
        timeZone = pref.getString("timeZone", "") ;
        countries = pref.getString("countries", "") ;
        countriesA2 = pref.getString("countries_a2", "") ;

        baseCurrency = pref.getString("baseCurrency", "") ;

        tokenType = pref.getString("token_type", "");
        accessToken = pref.getString("access_token", "");

        affiliate = pref.getString("affiliate", "");

        Log.e("affiliate", affiliate);

        // An empty token type means no stored login, so the two user requests are skipped.
        if(!tokenType.equals("")){

            fetchFavorites();
            fetchCards();

        }

        // equals(null) is false for any string, so only the empty check decides. The value is
        // never null here because the default passed to getString is "".
        if(timeZone.equals(null) || timeZone.equals("")){

            fetchTimezones("https://manage.tourbooking.example/api/v2/timezones");

        }

        if(countries.equals(null) || countries.equals("")){

            fetchCountries("https://manage.tourbooking.example/api/v2/helpers/countries");

        }

        if(countriesA2.equals(null) || countriesA2.equals("")){

            fetchCountriesA3();

        }

        // apply() updates the in-memory preferences at once and writes to disk in the background.
        // The baseCurrency field here stays "", but later readers of the file, such as
        // SearchResultActivity, get "THB".
        if(baseCurrency.equals("")){

            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("baseCurrency", "THB");
            editor.apply();

        }

        blinkAnimation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.blink);
        blinkAnimation.setAnimationListener(this);
        welcomeMsg.startAnimation(blinkAnimation);

        // Below Jelly Bean the window flag hides the status bar; from Jelly Bean on, the system UI
        // flag on the decor view is used instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            View decorView = getWindow().getDecorView();
            // Hide the status bar.
            int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }

        // The no-argument Handler binds to the looper of the calling thread, here the main thread,
        // so the runnable runs on the UI thread after two seconds.
        new Handler().postDelayed(new SplashNavigateRunnable(this), delayMillis);

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

        Animation current = blinkAnimation;

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
