/*
 * Loads the signed-in affiliate's profile from the server, shows it read-only, lets the user edit
 * it, and sends the changes back. onCreate reads cached user info and the cached country list from
 * the app's shared preferences, fetching countries if none are cached. It then calls initViews,
 * which finds the affiliate id and builds the spinner adapters, and requests the profile when a
 * network is available. The read-only view and the edit form both read the same profileJson
 * string, and updates go out as a PATCH built by validateAndSubmit. Click and response listeners
 * each get this activity and call back into its package-private methods.
 */
package bradavik.app.amujamu.Activity.Affiliate.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.booking.network.NoInternetDialog;
import bradavik.app.amujamu.R;
import bradavik.app.amujamu.Support.NetworkHelper;
import bradavik.app.amujamu.VolleySupport.AppController;

public class AffiliateProfileActivity extends AppCompatActivity {

    /*View components*/
    private Toolbar toolbar;
    SharedPreferences preferences;
    NetworkHelper networkChecker;
    NoInternetDialog noInternetDialog;
    LottieAnimationView loadingAnimation;
    CardView noResultCard;
    private Button editButton, cancelButton, updateButton;

    private ScrollView profileView, updateView;

    private EditText firstName, lastName,  email, phone,
            company,addressLineOne, addressLineTwo,
            country, state, city, postCode, language,
            regionFocus, hearAbout;
    private Spinner countrySpinner, languageSpinner,
            regionSpinner, hearAboutSpinner;

    private EditText firstNameUpdate, lastNameUpdate,  emailUpdate, phoneUpdate,
            companyUpdate,addressLineOneUpdate, addressLineTwoUpdate,
            stateUpdate, cityUpdate, postCodeUpdate;

    private TextView automaticWithdrawView;
    private Switch automaticWithdrawSwitch;

    /**
     * Cached country list as a JSON array string; empty when nothing is stored under the
     * "countries" key.
     */
    private String countriesJson;
    String profileJson;
    /**
     * Stays 0 when the user info cannot be parsed; the profile URL is then built with 0 as its id.
     */
    int affiliateId = 0;
    private ArrayAdapter countryAdapter, languageAdapter,
            regionAdapter, hearAboutAdapter;

    private String userInfoJson;
    /**
     * Never replaced, only cleared and refilled in place, because countryAdapter is bound to this
     * exact list instance in initViews.
     */
    private ArrayList<String> countryNames = new ArrayList<>();
    private ArrayList<String> languageNames = new ArrayList<>();
    private ArrayList<String> regionNames = new ArrayList<>();
    private ArrayList<String> hearAboutNames = new ArrayList<>();



    /**
     * GET with a 5 second initial timeout and Volley's default retry count and backoff. The
     * response goes to the countries listener, and errors go to the listener that takes this
     * activity.
     */
    private void sendRequest(String myUrl) {
        Log.e("JSON Req Send",myUrl);
        JsonObjectRequest jsonObjReq;
        jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                myUrl, null,
                new CountriesResponseListener(this),
                new ProfileIgnoreErrorListener(this));
        /* Timeout and retry policy */
        jsonObjReq
                .setRetryPolicy(new DefaultRetryPolicy(5000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req");
    }


     /**
      * PATCH of the given body to the affiliate's profile-update endpoint, using the current
      * affiliateId, with a 15 second initial timeout. The loading animation is made visible here
      * before the request is queued.
      */
     private void updateProfile(JSONObject profileJson){
        int method = Request.Method.PATCH;
        String myUrl = "https://manage.wanderly.example/api/v2/affiliators/" +
                 affiliateId + "/profile-update";

        loadingAnimation.setVisibility(View.VISIBLE);

        JsonObjectRequest jsonObjReq;
        jsonObjReq = new UpdateProfileRequest(this, method, myUrl, profileJson,
                new ProfileUpdateResponseListener(this),
                new ProfileErrorResponseListener(this));
        /* Timeout and retry policy */
        jsonObjReq
                .setRetryPolicy(new DefaultRetryPolicy(15000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req");
     }

    /**
     * Selects the first entry that equals the name exactly, case-sensitive. A null name or no
     * match leaves the spinner's current selection as it is.
     */
    private void selectHearAbout(String hearAboutName) {
        if (hearAboutName != null) {
            for (int i=0; i<hearAboutNames.size(); i++) {
                if (hearAboutName.equals(hearAboutNames.get(i))) {
                    hearAboutSpinner.setSelection(i);
                    break;
                }
            }
        }
    }

    /**
     * Takes the id as a parameter rather than reading affiliateId; onCreate passes affiliateId.
     * Shows the loading animation, then queues the GET with a 15 second initial timeout.
     */
    void loadProfile(int profileId) {
        int method = Request.Method.GET;
        String myUrl = "https://manage.wanderly.example/api/v2/affiliators/" +
                profileId + "/profile";

        loadingAnimation.setVisibility(View.VISIBLE);

        JsonObjectRequest jsonObjReq;
        jsonObjReq = new FetchProfileRequest(this, method, myUrl, null,
                            new ProfileDataResponseListener(this),
                            new ProfileErrorViewListener(this));

        /* Timeout and retry policy */
        jsonObjReq
                .setRetryPolicy(new DefaultRetryPolicy(15000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req");
    }

    /**
     * Linear scan of countryNames, so the list must be filled first. For example, after loading
     * countries A and B the list is Select..., A, B, and selectCountry("B") selects index 2.
     */
    private void selectCountry(String countryName) {
        if (countryName != null) {
            for (int i=0; i<countryNames.size(); i++) {
                if (countryName.equals(countryNames.get(i))) {
                    countrySpinner.setSelection(i);
                    break;
                }
            }
        }
    }

    /**
     * Same exact-match scan as selectCountry, over the language list read from resources.
     */
    private void selectLanguage(String languageName) {
        if (languageName != null) {
            for (int i=0; i<languageNames.size(); i++) {
                if (languageName.equals(languageNames.get(i))) {
                    languageSpinner.setSelection(i);
                    break;
                }
            }
        }
    }

    /**
     * Same exact-match scan, over the region list read from resources.
     */
    private void selectRegion(String regionName) {
        if (regionName != null) {
            for (int i=0; i<regionNames.size(); i++) {
                if (regionName.equals(regionNames.get(i))) {
                    regionSpinner.setSelection(i);
                    break;
                }
            }
        }
    }

    /**
     * Must run after userInfoJson is set in onCreate and before any listener or request uses the
     * views or affiliateId.
     */
    private void initViews() {
        toolbar = findViewById(R.id.toolbar_affiliate_profile);
        toolbar.setTitle("Profile");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setElevation(0);
        toolbar.setNavigationOnClickListener(new AffiliateProfileBackClickListener(this));

        loadingAnimation = findViewById(R.id.webView_affiliate_profile);
        noResultCard = findViewById(R.id.no_result_affiliate_profile);

        networkChecker = new NetworkHelper(this);
        noInternetDialog = new NoInternetDialog(this);
        preferences = this.getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE);

        // Only affiliateId is kept from the parsed user info; the two names are read and then
        // dropped. A missing key throws before affiliateId is assigned, leaving it at 0.
        try {
        /*get id*/
            JSONObject json = new JSONObject(userInfoJson);
            String firstName = json.getString("firstName");
            String lastName  = json.getString("lastName");
            affiliateId      = json.getInt("affiliateId");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        firstName         = findViewById(R.id.first_name);
        lastName          = findViewById(R.id.last_name);
        email             = findViewById(R.id.email);
        phone             = findViewById(R.id.phone);
        company           = findViewById(R.id.company);

        firstNameUpdate         = findViewById(R.id.first_name_u);
        lastNameUpdate          = findViewById(R.id.last_name_u);
        emailUpdate             = findViewById(R.id.email_u);
        phoneUpdate             = findViewById(R.id.phone_u);
        companyUpdate           = findViewById(R.id.company_u);

        addressLineOne    = findViewById(R.id.add_line_one);
        addressLineTwo    = findViewById(R.id.add_line_two);

        country           = findViewById(R.id.country);
        state             = findViewById(R.id.state);
        city              = findViewById(R.id.city);
        postCode          = findViewById(R.id.post_code);

        addressLineOneUpdate    = findViewById(R.id.add_line_one_u);
        addressLineTwoUpdate    = findViewById(R.id.add_line_two_u);

        countrySpinner          = findViewById(R.id.country_u);
        stateUpdate             = findViewById(R.id.state_u);
        cityUpdate              = findViewById(R.id.city_u);
        postCodeUpdate          = findViewById(R.id.post_code_u);

        language          = findViewById(R.id.lan);
        regionFocus       = findViewById(R.id.fo);
        hearAbout         = findViewById(R.id.am);
        automaticWithdrawView = findViewById(R.id.re);

        languageSpinner          = findViewById(R.id.lan_u);
        regionSpinner          = findViewById(R.id.fo_u);
        hearAboutSpinner          = findViewById(R.id.am_u);
        automaticWithdrawSwitch = findViewById(R.id.re_u);

        profileView = findViewById(R.id.affiliate_profile_view);
        updateView = findViewById(R.id.affiliate_profile_update);

        editButton = findViewById(R.id.edit_info);
        cancelButton = findViewById(R.id.cancel_info);
        updateButton = findViewById(R.id.update_info);

        // The country adapter starts out bound to whatever countryNames holds at this point;
        // loadCountries fills it later.
        countryAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_my_style, countryNames);
        countryAdapter.setDropDownViewResource(R.layout.spinner_item_my_style);
        countrySpinner.setAdapter(countryAdapter);
        countryAdapter.notifyDataSetChanged();


        String[] languageArray = getResources().getStringArray(R.array.preferred_language);
        // The three resource-backed lists are replaced with new lists before their adapters are
        // built, so each adapter shares its list with the matching select method.
        languageNames = new ArrayList<>(Arrays.asList(languageArray));
        languageAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_my_style, languageNames);
        languageAdapter.setDropDownViewResource(R.layout.spinner_item_my_style);
        languageSpinner.setAdapter(languageAdapter);

        String[] regionArray = getResources().getStringArray(R.array.region_focus);
        regionNames = new ArrayList<>(Arrays.asList(regionArray));
        regionAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_my_style, regionNames);
        regionAdapter.setDropDownViewResource(R.layout.spinner_item_my_style);
        regionSpinner.setAdapter(regionAdapter);

        String[] hearAboutArray = getResources().getStringArray(R.array.about_amujamu);
        hearAboutNames = new ArrayList<>(Arrays.asList(hearAboutArray));
        hearAboutAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_my_style, hearAboutNames);
        hearAboutAdapter.setDropDownViewResource(R.layout.spinner_item_my_style);
        hearAboutSpinner.setAdapter(hearAboutAdapter);
    }

    /**
     * Swaps the read-only panel for the edit form and pre-fills the form from profileJson.
     */
    final void showEditMode() {
        profileView.setVisibility(View.GONE);
        updateView.setVisibility(View.VISIBLE);

        // Runs before the selections below, so selectCountry searches a filled list; it also runs
        // when profileJson fails to parse.
        loadCountries();

        // Every key is read before any view is set, so a missing key leaves the whole form
        // unfilled instead of half filled.
        try {
        /*get id*/
            JSONObject json = new JSONObject(profileJson);
            int id                      = json.getInt("id");
            String firstName            = json.getString("firstName");
            String lastName             = json.getString("lastName");
            String code                 = json.getString("code");
            String affiliatorEmail      = json.getString("email");
            String phoneNo              = json.getString("phoneNo");
            String companyName          = json.getString("company");
            String addressLine1         = json.getString("addressLine1");
            String addressLine2         = json.getString("addressLine2");
            String countryName          = json.getString("country");
            String stateName            = json.getString("state");
            String cityName             = json.getString("city");
            String postCodeCity         = json.getString("postCode");
            String preferredLanguage    = json.getString("preferredLanguage");
            String regionFocusName      = json.getString("regionFocus");
            String hearAboutName        = json.getString("hearAbout");
            boolean automaticRequest    = json.getBoolean("automaticWithdrawRequest");
            int totalCommissionAmount   = json.getInt("totalCommission");
            String automatedStatus      = json.getString("status");

            firstNameUpdate.setText(firstName);
            lastNameUpdate.setText(lastName);
            emailUpdate.setText(affiliatorEmail);
            phoneUpdate.setText(phoneNo);
            companyUpdate.setText(companyName);
            addressLineOneUpdate.setText(addressLine1);
            addressLineTwoUpdate.setText(addressLine2);
            stateUpdate.setText(stateName);
            cityUpdate.setText(cityName);
            postCodeUpdate.setText(postCodeCity);

            selectCountry(countryName);
            selectLanguage(preferredLanguage);
            selectRegion(regionFocusName);
            selectHearAbout(hearAboutName);

            if (automaticRequest) {
                automaticWithdrawSwitch.setChecked(true);
            } else {
                automaticWithdrawSwitch.setChecked(false);
            }
            // The email field is filled but cannot be edited; validateAndSubmit still sends its
            // text.
            emailUpdate.setEnabled(false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Swaps back to the read-only panel and refills it from profileJson; the fields are the same
     * ones populateProfile sets.
     */
    final void showProfileView() {
        profileView.setVisibility(View.VISIBLE);
        updateView.setVisibility(View.GONE);

        // As in showEditMode, all keys are read before any view changes, so a parse failure leaves
        // the previous text in place.
        try {
        /*get id*/
            JSONObject json = new JSONObject(profileJson);
            int id                      = json.getInt("id");
            String firstName            = json.getString("firstName");
            String lastName             = json.getString("lastName");
            String code                 = json.getString("code");
            String affiliatorEmail      = json.getString("email");
            String phoneNo              = json.getString("phoneNo");
            String companyName          = json.getString("company");
            String addressLine1         = json.getString("addressLine1");
            String addressLine2         = json.getString("addressLine2");
            String countryName          = json.getString("country");
            String stateName            = json.getString("state");
            String cityName             = json.getString("city");
            String postCodeCity         = json.getString("postCode");
            String preferredLanguage    = json.getString("preferredLanguage");
            String regionFocusName      = json.getString("regionFocus");
            String hearAboutName        = json.getString("hearAbout");
            boolean automaticRequest    = json.getBoolean("automaticWithdrawRequest");
            int totalCommissionAmount   = json.getInt("totalCommission");
            String automatedStatus      = json.getString("status");

            this.firstName.setText(firstName);
            this.lastName.setText(lastName);
            email.setText(affiliatorEmail);
            phone.setText(phoneNo);
            company.setText(companyName);
            addressLineOne.setText(addressLine1);
            addressLineTwo.setText(addressLine2);
            country.setText(countryName);
            state.setText(stateName);
            city.setText(cityName);
            postCode.setText(postCodeCity);

            language.setText(preferredLanguage);
            regionFocus.setText(regionFocusName);
            hearAbout.setText(hearAboutName);

            if (automaticRequest) {
                automaticWithdrawView.setText("YES");
                automaticWithdrawView.setTextColor(getResources().getColor(R.color.colorAccent));
            } else {
                automaticWithdrawView.setText("NO");
                automaticWithdrawView.setTextColor(getResources().getColor(R.color.colorAccent));
            }

            // The read-only panel reuses EditTexts, so each one is disabled to stop input.
            this.firstName.setEnabled(false);
            this.lastName.setEnabled(false);
            email.setEnabled(false);
            phone.setEnabled(false);
            company.setEnabled(false);
            addressLineOne.setEnabled(false);
            addressLineTwo.setEnabled(false);
            country.setEnabled(false);
            state.setEnabled(false);
            city.setEnabled(false);
            postCode.setEnabled(false);
            language.setEnabled(false);
            regionFocus.setEnabled(false);
            hearAbout.setEnabled(false);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

     /**
      * Checks the form in a fixed order and stops at the first problem; only a fully valid form
      * sends an update. Company and the second address line are not checked and may be empty.
      */
     final void validateAndSubmit() {
        // Reset errors.
         firstNameUpdate.setError(null);
         lastNameUpdate.setError(null);
         phoneUpdate.setError(null);
         companyUpdate.setError(null);
         addressLineOneUpdate.setError(null);
         addressLineTwoUpdate.setError(null);
         stateUpdate.setError(null);
         cityUpdate.setError(null);
         postCodeUpdate.setError(null);

        // Store values at the time of the update attempt.
        String firstNameStr = firstNameUpdate.getText().toString();
        String lastNameStr = lastNameUpdate.getText().toString();
        String affiliatorEmailStr = emailUpdate.getText().toString();
        String phoneNoStr = phoneUpdate.getText().toString();
        String companyStr = companyUpdate.getText().toString();
        String addressLineOneStr = addressLineOneUpdate.getText().toString();
        String addressLineTwoStr = addressLineTwoUpdate.getText().toString();
        // The other spinners need at least one entry here, because getSelectedItem() returns null on
        // an empty adapter. An empty country list counts as no choice.
        String countryStr = countrySpinner.getSelectedItem() != null
                ? countrySpinner.getSelectedItem().toString() : "Select...";
        String stateStr = stateUpdate.getText().toString();
        String cityStr = cityUpdate.getText().toString();
        String postCodeStr = postCodeUpdate.getText().toString();
        String preferredLanguageStr = languageSpinner.getSelectedItem().toString();
        String regionFocusStr = regionSpinner.getSelectedItem().toString();
        String hearAboutStr = hearAboutSpinner.getSelectedItem().toString();

        // Only the text-field checks set focusView. Spinner problems show a toast instead, so
        // nothing gets focus.
        View focusView = null;

        if (TextUtils.isEmpty(firstNameStr)) {
            firstNameUpdate.setError(getString(R.string.error_field_message));
            focusView = firstNameUpdate;
        } else if (TextUtils.isEmpty(lastNameStr)) {
            lastNameUpdate.setError(getString(R.string.error_field_message));
            focusView = lastNameUpdate;
        } else if (TextUtils.isEmpty(phoneNoStr)) {
            phoneUpdate.setError(getString(R.string.error_field_message));
            focusView = phoneUpdate;
        } else if (TextUtils.isEmpty(addressLineOneStr)) {
            addressLineOneUpdate.setError(getString(R.string.error_field_message));
            focusView = addressLineOneUpdate;
        } else if (TextUtils.isEmpty(stateStr)) {
            stateUpdate.setError(getString(R.string.error_field_message));
            focusView = stateUpdate;
        } else if (TextUtils.isEmpty(cityStr)) {
            cityUpdate.setError(getString(R.string.error_field_message));
            focusView = cityUpdate;
        } else if (TextUtils.isEmpty(postCodeStr)) {
            postCodeUpdate.setError(getString(R.string.error_field_message));
            focusView = postCodeUpdate;
        } else if (countryStr.equals("Select...")) {
            Toast.makeText(getApplicationContext(), "Please Select Country", Toast.LENGTH_SHORT).show();
        } else if (preferredLanguageStr.equals("Select...")) {
            Toast.makeText(getApplicationContext(), "Please Select Language",Toast.LENGTH_SHORT).show();
        } else if (regionFocusStr.equals("Select...")) {
            Toast.makeText(getApplicationContext(), "Please Select Region", Toast.LENGTH_SHORT).show();
        } else if (hearAboutStr.equals("Select...")) {
            Toast.makeText(getApplicationContext(), "How did you hear about Wanderly?", Toast.LENGTH_SHORT).show();
        } else  {
            // Keys match the names read back from profileJson, so the server sees the same field
            // names it sends.
            JSONObject updateParams = new JSONObject();
            try {
                updateParams.put("firstName", firstNameStr);
                updateParams.put("lastName", lastNameStr);
                updateParams.put("email", affiliatorEmailStr);
                updateParams.put("phoneNo", phoneNoStr);
                updateParams.put("company", companyStr);
                updateParams.put("addressLine1", addressLineOneStr);
                updateParams.put("addressLine2", addressLineTwoStr);
                updateParams.put("country", countryStr);
                updateParams.put("state", stateStr);
                updateParams.put("city", cityStr);
                updateParams.put("postCode", postCodeStr);
                updateParams.put("preferredLanguage", preferredLanguageStr);
                updateParams.put("regionFocus", regionFocusStr);
                updateParams.put("hearAbout", hearAboutStr);

                if (automaticWithdrawSwitch.isChecked()) {
                    updateParams.put("automaticWithdrawRequest", true);
                } else {
                    updateParams.put("automaticWithdrawRequest", false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            updateProfile(updateParams);
        }
        // Moves the cursor to the first field that failed, where its error message is shown.
        if (focusView != null) {
            focusView.requestFocus();
        }
    }

    /**
     * Reads the country list from shared preferences rather than from the countriesJson field, so
     * it sees what was stored after onCreate ran.
     */
    private void loadCountries() {
        countriesJson = getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE).getString("countries", "");
        try {
            // An empty or malformed string throws here before the list is cleared, so the old
            // entries and selection stay in place.
            final JSONArray data = new JSONArray(countriesJson);
            countryNames.clear();
            // Placeholder at index 0; every real country name therefore sits one position after
            // its index in the JSON array.
            countryNames.add("Select...");

            for(int i=0; i < data.length(); i++){
                final JSONObject countryData = data.getJSONObject(i);
                String countryName = countryData.getString("name");
                countryNames.add(countryName);
            }
            // Needed because the list was changed in place behind the adapter bound in initViews.
            countryAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("nation error",e.getMessage());
        }
    }

    /**
     * Fills the read-only panel from profileJson without changing which panel is visible. If
     * profileJson cannot be parsed or lacks a key, no view changes and the retry card is shown
     * instead.
     */
    final void populateProfile(){

        try {
        /*get id*/
            JSONObject json = new JSONObject(profileJson);
            int id                      = json.getInt("id");
            String firstName            = json.getString("firstName");
            String lastName             = json.getString("lastName");
            String code                 = json.getString("code");
            String affiliatorEmail      = json.getString("email");
            String phoneNo              = json.getString("phoneNo");
            String companyName          = json.getString("company");
            String addressLine1         = json.getString("addressLine1");
            String addressLine2         = json.getString("addressLine2");
            String countryName          = json.getString("country");
            String stateName            = json.getString("state");
            String cityName             = json.getString("city");
            String postCodeCity         = json.getString("postCode");
            String preferredLanguage    = json.getString("preferredLanguage");
            String regionFocusName      = json.getString("regionFocus");
            String hearAboutName        = json.getString("hearAbout");
            boolean automaticRequest    = json.getBoolean("automaticWithdrawRequest");
            int totalCommissionAmount   = json.getInt("totalCommission");
            String automatedStatus      = json.getString("status");

            /*set the data*/
            this.firstName.setText(firstName);
            this.lastName.setText(lastName);
            email.setText(affiliatorEmail);
            phone.setText(phoneNo);
            company.setText(companyName);
            addressLineOne.setText(addressLine1);
            addressLineTwo.setText(addressLine2);
            country.setText(countryName);
            state.setText(stateName);
            city.setText(cityName);
            postCode.setText(postCodeCity);

            language.setText(preferredLanguage);
            regionFocus.setText(regionFocusName);
            hearAbout.setText(hearAboutName);

            if (automaticRequest) {
                automaticWithdrawView.setText("YES");
                automaticWithdrawView.setTextColor(getResources().getColor(R.color.colorAccent));
            } else {
                automaticWithdrawView.setText("NO");
                automaticWithdrawView.setTextColor(getResources().getColor(R.color.colorAccent));
            }

            this.firstName.setEnabled(false);
            this.lastName.setEnabled(false);
            email.setEnabled(false);
            phone.setEnabled(false);
            company.setEnabled(false);
            addressLineOne.setEnabled(false);
            addressLineTwo.setEnabled(false);
            country.setEnabled(false);
            state.setEnabled(false);
            city.setEnabled(false);
            postCode.setEnabled(false);
            language.setEnabled(false);
            regionFocus.setEnabled(false);
            hearAbout.setEnabled(false);

        } catch (JSONException eS) {
            eS.printStackTrace();
            noResultCard.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Order matters: the cached strings are read first, then initViews builds the views and reads
     * affiliateId, and only then are listeners attached and the profile requested.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_affiliate_profile);
        SharedPreferences preferences = getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE);
        userInfoJson = preferences.getString("userInfo", "");
        countriesJson = preferences.getString("countries", "");

        // Fetches countries only when nothing is cached. A cached list is used as it is and is
        // never refreshed here.
        if (countriesJson.equals(null) || countriesJson.equals("")) {
            String countriesURL = "https://manage.wanderly.example/api/v2/helpers/countries";
            sendRequest(countriesURL);
        }

        initViews();

        // Each listener gets this activity so it can call back into methods such as loadProfile,
        // showEditMode, showProfileView and validateAndSubmit.
        noResultCard.setOnClickListener(new ProfileRetryClickListener(this));
        editButton.setOnClickListener(new ProfileOpenClickListener(this));
        cancelButton.setOnClickListener(new ProfileReloadClickListener(this));
        updateButton.setOnClickListener(new ProfileSubmitClickListener(this));


        // With no connection, the retry card is shown and no profile request is made.
        if (!networkChecker.isNetworkConnected()) {
            noInternetDialog.show();
            noResultCard.setVisibility(View.VISIBLE);
        } else {
            noResultCard.setVisibility(View.GONE);
            loadProfile(affiliateId);
        }
    }
}
