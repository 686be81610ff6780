/*
 * Account tab that reads stored login and currency state from the "AMUJAMU" shared preferences and
 * shows either the logged-in or the logged-out layout. It also wires each of its rows and the
 * login button to a listener in this package. Currency selection runs from a row click, through
 * either the cached "currencyList" text or a network fetch, into the parallel code and name lists
 * and then showCurrencyDialog, whose choice is written back as "baseCurrency". Logout and a result
 * with request code 100 both detach and reattach the fragment, so onCreateView runs again and
 * rereads preferences. The listeners read package-private fields directly, so onCreateView must
 * have set them before any click.
 */
package app.account;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.booking.network.NoInternetDialog;
import bradavik.app.amujamu.R;
import bradavik.app.amujamu.Support.NetworkHelper;
import bradavik.app.amujamu.Support.TourStorage;
import bradavik.app.amujamu.VolleySupport.AppController;

public class AccountFragment extends androidx.fragment.app.Fragment {
    
    /**
     * Profile values parsed from the stored userInfo JSON; they stay null until a logged-in
     * onCreateView or onResume fills them.
     */
    private String firstName;
    private String lastName;
    private String email;
    private String accessToken;
    private String tokenType;
    private String baseCurrency;
    /**
     * Code last picked in the currency dialog; only CurrencyChoiceListener sets it.
     */
    String selectedCurrency;
    /**
     * Cached currency array text, read once in onCreateView, where an empty string means nothing
     * is cached. A fetch writes the preference but not this field, so the field changes only when
     * the view is rebuilt.
     */
    String currencyListJson;
    private String avatarUrl;
    private int rewardPoints;
    private int affiliateId;
    
    TextView appCurrencyView;
    TextView appCurrencyOutView;
    Context context;
    SharedPreferences prefs;
    /**
     * Parallel lists: index i in both describes the same currency, and the dialog index maps
     * straight into currencyCodes. Each fill replaces both lists before adding to them.
     */
    ArrayList<String> currencyCodes;
    ArrayList<String> currencyNames;
    TourStorage sessionStore;
    NoInternetDialog noConnectionDialog;
    NetworkHelper networkChecker;
    
    private FirebaseAnalytics analytics;
    private ImageView avatarView;
    private TextView userNameView;
    private TextView userEmailView;
    private LinearLayout loggedInLayout;
    private RelativeLayout couponsLayout;
    private RelativeLayout currencyLayout;
    private RelativeLayout accountLayout;
    private LinearLayout logoutLayout;
    private RelativeLayout aboutLayout;
    private RelativeLayout wishlistLayout;
    private RelativeLayout customerSupportOutLayout;
    private RelativeLayout customerSupportLayout;
    private LinearLayout loggedOutLayout;
    private Button loginButton;
    private RelativeLayout registrationOutLayout;
    private RelativeLayout currencyOutLayout;
    private RelativeLayout aboutOutLayout;
    
    /**
     * True when the stored userInfo string is non-empty; it decides which layout onCreateView
     * shows.
     */
    private boolean loggedIn;
    private boolean initialized;
    
    public AccountFragment() {
        // Required empty public constructor
        currencyNames = new ArrayList<>();
        currencyCodes = new ArrayList<>();
        loggedIn = false;
        initialized = false;
        affiliateId = 0;
    }
    
    /**
     * Deletes depth-first and stops at the first failure, returning false. A null path, or one
     * that is neither a file nor a directory, also gives false. For a directory holding file x, x
     * is deleted first and then the directory, and true comes back only if both deletes succeed.
     */
    private static boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            String[] children = fileOrDirectory.list();
            //noinspection ConstantConditions
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursive(new File(fileOrDirectory, children[i]));
                if (!success) {
                    return false;
                }
            }
            // A directory can be deleted only once it is empty, which is why its children go
            // first.
            return fileOrDirectory.delete();
        }else if(fileOrDirectory!= null && fileOrDirectory.isFile()) {
            return fileOrDirectory.delete();
        }
        
        return false;
    }
    
    /**
     * Builds the dialog rows from currencyCodes only, so the row shown at index i is the code
     * CurrencyChoiceListener reads at that same index. Empty lists give a dialog with a title and
     * no rows.
     */
    final void showCurrencyDialog() {
        String[] items = new String[this.currencyCodes.size()];
        for (int i = 0; i < currencyCodes.size(); i++) {
            items[i] = this.currencyCodes.get(i);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(),
                R.style.AlertDialogStyle);
        builder.setTitle("Select Currency");
        // Checked index -1 means no row starts out selected.
        builder.setSingleChoiceItems(items, -1, new CurrencyChoiceListener(this));
        
        builder.create();
        builder.show();
    }
    
    /**
     * Clears the app cache directory, the directory itself included; any exception is printed and
     * swallowed so that logout carries on.
     */
    static void clearCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteRecursive(dir);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Requests the currency list. Success goes to CurrencyResponseListener, which caches the list
     * and opens the dialog, and failure goes to CurrencyErrorListener.
     */
    final void fetchCurrencies() {
        String url = "https://manage.example/api/v2/currencies";
        // Method 0 is a GET, sent with no request body.
        com.android.volley.Request<JSONObject> jsonObjReq = new com.android.volley.toolbox.JsonObjectRequest(
                0, url, null,
                new CurrencyResponseListener(this), new CurrencyErrorListener(this));
        
        // 15000 ms timeout, one retry and a backoff multiplier of 1.0. Volley grows the timeout by
        // timeout times multiplier, so the retry waits 15000 + 15000 = 30000 ms.
        jsonObjReq.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                15000,
                1,
                1.0F));
        // Adding request to request queue
        AppController.getInstance().

                addToRequestQueue(jsonObjReq, "json_obj_req");
    }
    
    /**
     * Parses the cached currencyList text into fresh lists. A parse error stops the loop but keeps
     * the entries already added, so a bad third element leaves a two-row dialog.
     */
    final void loadCurrenciesFromPrefs() {
        try {
            currencyCodes = new ArrayList<>();
            currencyNames = new ArrayList<>();
            JSONArray currencies = new JSONArray(currencyListJson);
            for (int i = 0; i < currencies.length(); i++) {
                JSONObject currency = currencies.getJSONObject(i);
                
                // Both keys are read before either add, so an element missing one of them throws
                // without touching either list, and the indexes stay aligned.
                String title = currency.getString("name");
                String code = currency.getString("code");
                
                currencyNames.add(title);
                currencyCodes.add(code);
            }
        
        } catch (JSONException e) {
            e.printStackTrace();
        }
    
        // Sits outside the try, so the dialog opens even after a parse error.
        showCurrencyDialog();
    }
    
    /**
     * Asks before logging out, naming the user from firstName and lastName. YES runs
     * LogoutConfirmListener, NO does nothing, and the back button cancels the dialog.
     */
    final void confirmLogout() {
        String message = firstName + " " + lastName + '\n' + "Do you really want to logout?";
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext(), R.style.AlertDialogStyle);
        dialog.setTitle("Caution");
        dialog.setMessage(message);
        
        dialog.setPositiveButton("YES", new LogoutConfirmListener(this));
        dialog.setNegativeButton("NO", new LogoutCancelListener(this));
        dialog.setCancelable(true);
        
        dialog.create();
        dialog.show();
    }
    
    /**
     * Request code 100 is the one RegistrationClickListener passes, and the result code and data
     * are ignored. Detaching and then attaching recreates the view, so onCreateView rereads
     * preferences and picks the layout again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            androidx.fragment.app.FragmentTransaction fragTransaction = getFragmentManager().beginTransaction();
            fragTransaction.detach(this);
            fragTransaction.attach(this);
            fragTransaction.commit();
        }
        
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_account, container, false);
        
        context = getContext();
        networkChecker = new NetworkHelper(getContext());
        noConnectionDialog = new NoInternetDialog(getContext());
        analytics = FirebaseAnalytics.getInstance(getContext());
        prefs = getContext().getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE);
        sessionStore = new TourStorage();
        SharedPreferences tPrefs = getContext().getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE);
        // userInfo, baseCurrency and currencyList default to an empty string when absent, and the
        // checks below treat that as unset.
        String userInfoStr = tPrefs.getString("userInfo", "");
        baseCurrency = tPrefs.getString("baseCurrency", "");
        currencyListJson = tPrefs.getString("currencyList", "");
        // Login state rests only on whether userInfo is empty; the token fields are read only when
        // it is not.
        if (userInfoStr.isEmpty()) {
            loggedIn = false;
        }else {
            loggedIn = true;
            tokenType = tPrefs.getString("token_type", "");
            accessToken = tPrefs.getString("access_token", "");
        }
        
        appCurrencyView = view.findViewById(R.id.app_currency);
        appCurrencyOutView = view.findViewById(R.id.app_currency_out);
        // With no saved base currency both labels show THB, but nothing is written back to
        // preferences.
        if (baseCurrency.equals("")) {
            appCurrencyView.setText("THB");
            appCurrencyOutView.setText("THB");
        } else {
            appCurrencyView.setText(baseCurrency);
            appCurrencyOutView.setText(baseCurrency);
        }
        
        // A JSON error stops at the failing key: fields read before it keep their new values and
        // the rest keep their old ones. The avatar key is read as spelled here and must match what
        // the writer stored.
        try {
            if(loggedIn) {
                JSONObject userInfoJson = new JSONObject(userInfoStr);
                firstName = userInfoJson.getString("firstName");
                lastName = userInfoJson.getString("lastName");
                email = userInfoJson.getString("email");
                avatarUrl = userInfoJson.getString("avater");
                affiliateId = userInfoJson.getInt("affiliateId");
            }
            
        }catch (JSONException e) {
            e.printStackTrace();
        }
        
        loggedInLayout = view.findViewById(R.id.logged_in_user);
        avatarView = view.findViewById(R.id.user_avatar);
        userNameView = view.findViewById(R.id.user_name_account);
        userEmailView = view.findViewById(R.id.user_email_account);
        
        couponsLayout = view.findViewById(R.id.coupons);
        currencyLayout = view.findViewById(R.id.currency);
        accountLayout = view.findViewById(R.id.account);
        logoutLayout = view.findViewById(R.id.logout);
        aboutLayout = view.findViewById(R.id.about);
        wishlistLayout = view.findViewById(R.id.wishlist);
        customerSupportOutLayout = view.findViewById(R.id.customer_support_out);
        customerSupportLayout = view.findViewById(R.id.customer_support);
        
        loggedOutLayout = view.findViewById(R.id.logged_out_user);
        loginButton = view.findViewById(R.id.log_in_account_out);
        registrationOutLayout = view.findViewById(R.id.registration_out);
        currencyOutLayout = view.findViewById(R.id.currency_out);
        aboutOutLayout = view.findViewById(R.id.about_out);
        
        loginButton.setOnClickListener(new AccountLoginClickListener(this));
        
        // Exactly one of the two layouts is visible, and the name and email text are set only when
        // logged in.
        if(loggedIn) {
            userNameView.setText(firstName + " " + lastName);
            userEmailView.setText(email);
    
            loggedInLayout.setVisibility(View.VISIBLE);
            loggedOutLayout.setVisibility(View.GONE);
        } else {
            loggedInLayout.setVisibility(View.GONE);
            loggedOutLayout.setVisibility(View.VISIBLE);
        }
        
        // The currency, support and about rows exist in both layouts, each with its own listener
        // that behaves the same way.
        couponsLayout.setOnClickListener(new CouponWalletClickListener(this));
    
        currencyLayout.setOnClickListener(new CurrencyClickListener(this));
    
        accountLayout.setOnClickListener(new MyAccountClickListener(this));
    
        logoutLayout.setOnClickListener(new LogoutClickListener(this));
    
        aboutLayout.setOnClickListener(new AboutClickListener(this));
        
        registrationOutLayout.setOnClickListener(new RegistrationClickListener(this));
        
        wishlistLayout.setOnClickListener(new WishlistClickListener(this));
        
        customerSupportOutLayout.setOnClickListener(new CustomerSupportOutClickListener(this));
        
        customerSupportLayout.setOnClickListener(new CustomerSupportClickListener(this));
        
        currencyOutLayout.setOnClickListener(new CurrencyOutClickListener(this));
        
        aboutOutLayout.setOnClickListener(new AboutOutClickListener(this));
        
        return view;
    }
    
    /**
     * Rereads login state, tokens and profile values on every resume, plus rewardPoints, which
     * onCreateView does not read. No views are updated here, so text changes appear only after the
     * view is rebuilt.
     */
    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences tPrefs = getContext().getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE);
        String userInfoStr = tPrefs.getString("userInfo", "");
    
        if (userInfoStr.isEmpty()) {
            loggedIn = false;
        } else {
            loggedIn = true;
            tokenType = tPrefs.getString("token_type", "");
            accessToken = tPrefs.getString("access_token", "");
        }
    
        try {
            if(loggedIn) {
                JSONObject userInfoJson = new JSONObject(userInfoStr);
                firstName = userInfoJson.getString("firstName");
                lastName = userInfoJson.getString("lastName");
                email = userInfoJson.getString("email");
                rewardPoints = userInfoJson.getInt("rewardPoints");
                affiliateId = userInfoJson.getInt("affiliateId");
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }
    
        // analytics is assigned in onCreateView, which the lifecycle runs before onResume.
        analytics.setCurrentScreen(getActivity(), "CurrentScreen: " + AccountFragment.class.getSimpleName(), null /* class override */);
    }
}
