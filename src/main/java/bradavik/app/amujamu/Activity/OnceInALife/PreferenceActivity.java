/*
 * First-run screen that lists currencies fetched from the server and decides from the AMUJAMU
 * preferences whether it is needed at all. onCreate either forwards to PermissionActivity or
 * builds the list, wires the retry card and item clicks, and loads currencies only when a network
 * is present. The response, error and click listeners receive this activity and work on its
 * fields, such as currencyNames and currencyAdapter.
 */
package bradavik.app.amujamu.Activity.OnceInALife;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.List;

import app.booking.network.NoInternetDialog;
import bradavik.app.amujamu.R;
import bradavik.app.amujamu.Support.NetworkHelper;

import static bradavik.app.amujamu.Activity.User.UserLogInActivity.API;
import static bradavik.app.amujamu.Activity.User.UserLogInActivity.send;

/**
 * First-run currency choice. A user who has chosen one already goes straight on to the permission
 * step.
 */
public class PreferenceActivity extends AppCompatActivity {
    SharedPreferences prefs;
    /**
     * Backs currencyAdapter directly, so after it is filled notifyDataSetChanged is needed for the
     * list to show the change.
     */
    List<String> currencyNames = new ArrayList<>();
    List<String> currencyValues = new ArrayList<>();
    ArrayAdapter<String> currencyAdapter;
    CardView noResultCard;
    LottieAnimationView loadingAnimation;
    NetworkHelper networkHelper;
    NoInternetDialog dialogHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = getSharedPreferences("AMUJAMU", MODE_PRIVATE);
        // Any non-empty baseCurrency counts as chosen; the check runs before setContentView, and
        // the return skips the view setup after finish.
        if (!prefs.getString("baseCurrency", "").isEmpty()) {
            goToPermission();
            return;
        }
        setContentView(R.layout.activity_preference);
        networkHelper = new NetworkHelper(this);
        dialogHelper = new NoInternetDialog(this);
        loadingAnimation = findViewById(R.id.webView_preference);
        noResultCard = findViewById(R.id.no_result_preference);
        noResultCard.setOnClickListener(new ToggleLayoutClickListener(this));
        ListView currencyList = findViewById(R.id.currency_list);
        currencyAdapter = new ArrayAdapter<>(this, R.layout.spinner_item_my_style, currencyNames);
        currencyList.setAdapter(currencyAdapter);
        currencyList.setOnItemClickListener(new CurrencyItemClickListener(this));
        // Offline, nothing is requested; the no-internet dialog and the no-result card are shown
        // instead.
        if (!networkHelper.isNetworkConnected()) {
            dialogHelper.show();
            noResultCard.setVisibility(View.VISIBLE);
        } else {
            loadCurrencies();
        }
    }

    final void loadCurrencies() {
        // The animation is shown before sending; this method never hides it again.
        loadingAnimation.setVisibility(View.VISIBLE);
        // send and API are static members of UserLogInActivity; the URL is API followed by
        // currencies.
        send(new JsonObjectRequest(Request.Method.GET, API + "currencies", null,
                new CurrencyListResponseListener(this), new ErrorResponseListener(this)));
    }

    final void goToPermission() {
        // finish drops this screen from the back stack, so back on the permission step does not
        // return here.
        startActivity(new Intent(this, PermissionActivity.class));
        finish();
    }
}
