/*
 * Lists the user's coupons in a horizontal, endlessly scrolling carousel. onCreate binds the
 * toolbar and views, reads the stored token type, access token and base currency, and wraps
 * CouponAdapter in an InfiniteScrollAdapter. When online, it calls loadCoupons, which hides the
 * empty and copy controls and sends a GET whose reply and error go to separate listener objects.
 * When the carousel settles on an item, onCurrentItemChanged maps its position back into the
 * coupons list and shows that coupon's type message. copyCouponCode stores the chosen code in
 * shared preferences, and formatDate and daysUntil convert server timestamps.
 */
package bradavik.app.amujamu.Activity.User;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.CouponAdapter;
import app.model.TripItem;
import app.booking.network.NoInternetDialog;
import bradavik.app.amujamu.Activity.MainPage.SearchActivity;
import bradavik.app.amujamu.R;
import bradavik.app.amujamu.Support.NetworkHelper;
import bradavik.app.amujamu.Support.TransitionPrefs;
import bradavik.app.amujamu.VolleySupport.AppController;

public class UserCouponWalletActivity extends AppCompatActivity implements DiscreteScrollView.OnItemChangedListener {

    String currency;
    NetworkHelper networkChecker;
    NoInternetDialog connectionDialog;
    private Toolbar toolbar;
    LottieAnimationView loadingAnimation;
    RelativeLayout noCouponLayout;
    String tokenType, accessToken;
    Button copyCodeButton;
    private TextView userMessageView;
    CardView noResultLayout;
    DiscreteScrollView itemPicker;
    InfiniteScrollAdapter couponAdapter;
    CouponAdapter couponHelper = new CouponAdapter();
    /**
     * Indexed by the real positions that couponAdapter reports, so it must match the wrapped
     * adapter's items in count and order.
     */
    List<TripItem> coupons = new ArrayList<>();


    /**
     * Parses a server string in the pattern yyyy-MM-dd hh:mm:ss and rewrites it as day, full month
     * name and year in the device locale. A string that fails to parse is logged, and the method
     * returns an empty string.
     */
    String formatDate(String dateString) {
        String formattedDate = "";

        SimpleDateFormat cSDF = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.getDefault());
        SimpleDateFormat eSDF = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());

        try {

            Date d = cSDF.parse(dateString);
            formattedDate = eSDF.format(d);

        } catch (ParseException pE) {
            pE.printStackTrace();
        }
        return formattedDate;
    }

    /**
     * Shows a toast naming the code, then saves a JSON object with tour_id 0 and the code under
     * applyCouponCode, replacing any coupon saved earlier. A JSONException is only printed.
     */
    void copyCouponCode(TripItem item) {
        String toastText = "Coupon Code " + "\"" + item.getTitle() + "\" is copied";
        Toast.makeText(getApplicationContext(), toastText, Toast.LENGTH_SHORT).show();
        JSONObject object;

        try {

            object = new JSONObject();
            object.put("tour_id", 0);
            object.put("CouponCode", item.getTitle());

            SharedPreferences.Editor editor = getSharedPreferences("AMUJAMU", MODE_PRIVATE).edit();
            editor.putString("applyCouponCode", object.toString());
            editor.apply();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Counts whole days from now until the given yyyy-MM-dd HH:mm:ss time. The current time is
     * formatted and parsed back with the same pattern, so both sides drop milliseconds. Dividing
     * by the 86,400,000 ms in a day truncates toward zero: 36 hours ahead gives 1, 20 hours ahead
     * gives 0, and past times give zero or negative values. If parsing fails, the difference
     * becomes 1 ms, so the result is 0.
     */
    final int daysUntil(String date) {
        int days = 1;

        SimpleDateFormat fromtServerFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date cD = Calendar.getInstance().getTime();
        Calendar c = Calendar.getInstance();
        c.setTime(cD);
        c.getTime();
        String currentServerDate = fromtServerFormat.format(c.getTime());

        long difference = 0;

        try {
            cD = fromtServerFormat.parse(date);
            Date cDD = fromtServerFormat.parse(currentServerDate);
            difference = cD.getTime() - cDD.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            difference = 1;
        }

        long mSeconds = 1000 * 60;
        long min = mSeconds * 60;
        long hrs = min * 24;

        // The long division runs before both casts, so the float step adds no fractional part.
        days = (int) (float) (difference / hrs);

        return days;
    }


    /**
     * Only the subtitles "user" and "general" change the message; any other value leaves the
     * previous text in place.
     */
    private void showCouponType(TripItem item) {
        if (item.getSubtitle().equals("user")) {

            userMessageView.setText("This Coupon is Only Valid for you. You can use this coupon for any tour.");

        } else if (item.getSubtitle().equals("general")) {

            userMessageView.setText("This coupon is general coupon. You can use this coupon as many times you want. [Stock Limited]");
        }
    }


    @Override
    public void onCurrentItemChanged(RecyclerView.ViewHolder holder, int position) {

        // The infinite adapter reports positions across a repeated range, and getRealPosition
        // folds each one back to an index in the wrapped data. With three coupons, for example,
        // every position maps into 0 to 2.
        int changePos = couponAdapter.getRealPosition(position);

        showCouponType(coupons.get(changePos));
    }




    /**
     * Hides the no-result card and the copy button while loading. The reply goes to
     * CouponListResponseListener and failures to CouponWalletErrorListener, with a 15 second
     * timeout and one retry.
     */
    public void loadCoupons(String url) {

        loadingAnimation.setVisibility(View.VISIBLE);
        noResultLayout.setVisibility(View.GONE);

        copyCodeButton.setVisibility(View.GONE);

        Request<JSONObject> jsonObjReq = new CouponWalletJsonRequest(this, Request.Method.GET,
                url, null,
                new CouponListResponseListener(this), new CouponWalletErrorListener(this));

        // Adding request to request queue
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        AppController.getInstance().addToRequestQueue(jsonObjReq,
                "json_arr_req");

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_coupons_wallet);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Coupons");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new CouponWalletBackClickListener(this));

        networkChecker = new NetworkHelper(this);

        connectionDialog = new NoInternetDialog(this);

        SharedPreferences preferences = getSharedPreferences("AMUJAMU", MODE_PRIVATE);
        preferences.getString("userInfo", "");
        tokenType = preferences.getString("token_type", "");
        accessToken = preferences.getString("access_token", "");
        currency = getSharedPreferences("AMUJAMU", MODE_PRIVATE).getString("baseCurrency", "");
        loadingAnimation = findViewById(R.id.webView_coupons);
        noResultLayout = findViewById(R.id.no_result_coupons);

        noResultLayout.setOnClickListener(new CouponWalletRefreshClickListener(this));

        itemPicker = findViewById(R.id.item_picker);
        itemPicker.setOrientation(com.yarolegovich.discretescrollview.DSVOrientation.HORIZONTAL);
        itemPicker.addOnItemChangedListener(this);

        // The wrapper is created before it is set on the picker, and onCurrentItemChanged depends
        // on it to map positions.
        couponAdapter = InfiniteScrollAdapter.wrap(couponHelper);

        itemPicker.setAdapter(couponAdapter);
        itemPicker.setItemTransitionTimeMillis(TransitionPrefs.getTransitionTime());
        itemPicker.setItemTransformer(
                new com.yarolegovich.discretescrollview.transform.ScaleTransformer.Builder()
                        .setMinScale(0.8f)
                        .build()
        );

        noCouponLayout = findViewById(R.id.no_coupon_layout);
        copyCodeButton = findViewById(R.id.copy_code);
        userMessageView = findViewById(R.id.user_msg);

        copyCodeButton.setOnClickListener(new CouponItemClickListener(this));

        // When offline at start, the no-internet dialog and the tappable no-result card are shown
        // instead of loading coupons.
        if (!networkChecker.isNetworkConnected()) {
            connectionDialog.show();
            noResultLayout.setVisibility(View.VISIBLE);

        } else {
            String couponUrl = "https://manage.booking.example/api/v2/user/mycoupons";
            loadCoupons(couponUrl);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_color_ic, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Search opens SearchActivity and finishes this screen, so going back from search does not
        // return here.
        if (menuItem.getItemId() == R.id.action_search) {
            startActivity(new Intent(UserCouponWalletActivity.this, SearchActivity.class));
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }

}
