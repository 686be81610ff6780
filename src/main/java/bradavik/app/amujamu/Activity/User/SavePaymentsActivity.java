/*
 * Screen listing the user's stored payment cards. onCreate sets up the toolbar and list and reads
 * the saved token from preferences. It then loads the cards or, with no network, shows a
 * no-internet dialog and a tap-to-retry card. confirmDelete asks before removal and hands the card
 * id to the dialog's confirm listener, while deleteCard sends the removal request; both network
 * calls show the loader and use the app's shared Volley queue with the same retry policy.
 */
package bradavik.app.amujamu.Activity.User;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import java.util.List;

import org.json.JSONObject;

import app.adapter.StoreCardAdapter;
import app.booking.network.NoInternetDialog;
import app.model.UserProfile;
import bradavik.app.amujamu.R;
import bradavik.app.amujamu.Support.NetworkHelper;
import bradavik.app.amujamu.VolleySupport.AppController;

public class SavePaymentsActivity extends AppCompatActivity {
    List<UserProfile> cards;
    RecyclerView cardsRecyclerView;
    StoreCardAdapter cardsAdapter = new StoreCardAdapter();

    /**
     * Filled from preferences in onCreate, where RegistrationResponseListener stores them; they
     * become empty strings when the keys are absent.
     */
    String accessToken, tokenType;
    LottieAnimationView loadingView;
    NetworkHelper networkChecker;
    SharedPreferences preferences;
    CardView noResultCard;
    NoInternetDialog emptyCardsHelper;
    TextView noCardText;

    /**
     * Sends a DELETE for one card; for example, id 42 gives a path ending in mycards/42. The
     * result goes to DeleteCardResponseListener and failures go to DeleteCardErrorListener.
     */
    final void deleteCard(int whichCard) {
        // The card id is appended to the collection URL.
        String cardDeleteUrl = "https://manage.tourbay.example/api/v2/user/mycards/" + whichCard;
        loadingView.setVisibility(View.VISIBLE);
        Request<JSONObject> postCheckoutRequest = new SavePaymentsEmptyAwareRequest(this, Request.Method.DELETE, cardDeleteUrl, null, new DeleteCardResponseListener(this),
                new DeleteCardErrorListener(this));
        // The first try waits 15000 ms, and one retry is allowed. With a backoff multiplier of
        // 1.0, Volley grows the timeout by its own size, so the retry waits up to 30000 ms.
        postCheckoutRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        AppController.getInstance().addToRequestQueue(postCheckoutRequest, "json_obj_req");
    }

    /**
     * Fetches the card list with GET; results go to SavePaymentsResponseListener and failures to
     * SavePaymentsErrorListener.
     */
    final void loadCards() {
        String storeCardUrl = "https://manage.tourbay.example/api/v2/user/mycards/";

        loadingView.setVisibility(View.VISIBLE);

        Request<JSONObject> postCheckoutRequest = new SavePaymentsRequest(this, Request.Method.GET, storeCardUrl, null, new SavePaymentsResponseListener(this),
                new SavePaymentsErrorListener(this));
        postCheckoutRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        AppController.getInstance().addToRequestQueue(postCheckoutRequest, "json_obj_req");
    }

    /**
     * The card id is captured by the confirm button's listener; Cancel or tapping outside the
     * dialog leaves the card in place.
     */
    public void confirmDelete(int cardId) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(SavePaymentsActivity.this, R.style.AlertDialogStyle);
        alertDialog.setTitle("Alert");
        alertDialog.setMessage("Dou you really want to remove this card?");
        alertDialog.setPositiveButton("Yes", new DeleteItemClickListener(SavePaymentsActivity.this, cardId));
        alertDialog.setNegativeButton("Cancel", new NoOpClickListener(SavePaymentsActivity.this));
        alertDialog.setCancelable(true);
        alertDialog.create();
        alertDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_payments);
        Toolbar toolbar = findViewById(R.id.toolbar_save_payments);
        toolbar.setTitle("Save Payments");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setElevation(0.0f);
        toolbar.setNavigationOnClickListener(new SavePaymentsBackClickListener(SavePaymentsActivity.this));

        networkChecker = new NetworkHelper(this);
        emptyCardsHelper = new NoInternetDialog(SavePaymentsActivity.this);

        // preferences and the settings read below open the same "AMUJAMU" file.
        preferences = getSharedPreferences("AMUJAMU", MODE_PRIVATE);
        noCardText = findViewById(R.id.no_card_text);

        loadingView = findViewById(R.id.webView_save_payments);

        noResultCard = findViewById(R.id.no_result_save_payment);
        cardsRecyclerView = findViewById(R.id.store_card_recycler_view);
        cardsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        cardsRecyclerView.setHasFixedSize(true);
        cardsRecyclerView.setAdapter(cardsAdapter);
        SharedPreferences settings = getSharedPreferences("AMUJAMU", MODE_PRIVATE);
        // Read before loadCards runs below, so any request built there sees the stored values.
        tokenType = settings.getString("token_type", "");
        accessToken = settings.getString("access_token", "");
        noResultCard.setOnClickListener(new SavePaymentsRetryClickListener(SavePaymentsActivity.this));
        // Without a connection no request is made; the retry card set up above is shown instead.
        if (!networkChecker.isNetworkConnected()) {
            emptyCardsHelper.show();
            noResultCard.setVisibility(View.VISIBLE);
        } else {
            noResultCard.setVisibility(View.GONE);
            loadCards();
        }
    }
}
