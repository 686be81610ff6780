/*
 * Lets a signed-in user edit their name, contact number, country and time zone and send them to
 * the server. onCreate calls setupViews, which binds the views and reads the cached JSON and
 * tokens from the "AMUJAMU" preferences. onCreate then fills the form from the cached "userInfo",
 * and populateLists builds the country and time zone lists from cache or through Volley requests
 * handled by separate listener classes. countryCode holds the chosen country's code, where "0"
 * means none. submitForm sends the update only when both names are filled and a country is chosen.
 */
package bradavik.app.amujamu.Activity.User;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.rilixtech.CountryCodePicker;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.booking.network.NoInternetDialog;
import bradavik.app.amujamu.R;
import bradavik.app.amujamu.Support.NetworkHelper;
import bradavik.app.amujamu.VolleySupport.AppController;

public class UserUpdateInfoActivity extends AppCompatActivity {

    /////////// Views
    private TextView noInternetText;
    TextView noUserText;
    private TextInputEditText firstNameInput, lastNameInput, emailInput;
    private EditText contactNumberInput;
    private Button updateButton;

    /////////// Spinners
    private AutoCompleteTextView countryInput, timezoneInput;
    /**
     * Each adapter wraps one of the lists below, so the lists must be changed in place and the
     * adapter notified afterwards. Names and codes, and labels and names, are parallel lists:
     * index i in one matches index i in the other.
     */
    ArrayAdapter countryAdapter, timezoneAdapter;
    ArrayList<String> countryNames  = new ArrayList<>();
    ArrayList<String> countryCodes  = new ArrayList<>();
    ArrayList<String> timezoneLabels = new ArrayList<>();
    ArrayList<String> timezoneNames = new ArrayList<>();
    private CountryCodePicker countryCodePicker;
    /**
     * countryCode starts as "0", the same code as the placeholder country entry, and submitForm
     * refuses to send while it is still "0". timezoneCode has no initial value, and updateProfile
     * puts whatever it holds into the body.
     */
    String countryCode = "0", timezoneCode;

    /////////// User data
    private String firstName, lastName, email, contactNumber, timezone, countryName;

    //////////// Helpers
    NetworkHelper networkChecker;
    NoInternetDialog noInternetDialog;
    /**
     * countriesJson is the cached object keyed by country code, which onCreate uses to find the
     * user's country. countriesStoredJson is the cached array used to build the country list.
     */
    private String countriesJson, timeZoneJson, countriesStoredJson;
    LottieAnimationView loader;
    String userInfoJson;
    SharedPreferences prefs;
    String accessToken, tokenType;


    /*
     *
     * Helper Methods
     *
     * */


    private void loadCountries(final String url) {
        loader.setVisibility(View.VISIBLE);
        com.android.volley.Response.Listener<JSONObject> respListener = new UpdateInfoCountriesListener(UserUpdateInfoActivity.this);
        com.android.volley.Response.ErrorListener errorListener = new UpdateInfoCountriesErrorListener(UserUpdateInfoActivity.this);

        com.android.volley.Request<JSONObject> jsonObjReq = new com.android.volley.toolbox.JsonObjectRequest(com.android.volley.Request.Method.GET, url, null, respListener, errorListener);

        jsonObjReq.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(5000,
                1,
                1.0F));
        AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req");
    }

    private void updateProfile(String firstNameText, String lastNameText, String contactNumberText) {

        // Update server data
        final String url = "https://manage.tourbooking.example/api/v2/user/myprofile";

        // If a put fails, the exception is only printed, and the request is still sent with
        // whatever fields were added before the failure.
        JSONObject postData = new JSONObject();
        try {
            postData.put("firstName", firstNameText);
            postData.put("lastName", lastNameText);
            postData.put("contactNumber", contactNumberText);
            postData.put("countryCode", countryCode);
            postData.put("timezone", timezoneCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The loader is shown and the offline notice hidden before queuing, so the screen shows
        // progress while the request runs.
        loader.setVisibility(View.VISIBLE);
        noInternetText.setVisibility(View.GONE);

        // Create request
        com.android.volley.Response.Listener<JSONObject> respListener = new UpdateInfoResponseListener(UserUpdateInfoActivity.this);
        com.android.volley.Response.ErrorListener errorListener = new UpdateInfoErrorListener(UserUpdateInfoActivity.this);

        // The request is sent through UpdateInfoRequest with method code 7, a 15-second initial
        // timeout and one retry.
        com.android.volley.Request<JSONObject> jsonObjReq = new UpdateInfoRequest(UserUpdateInfoActivity.this, 7,
                url, postData, respListener, errorListener);

        jsonObjReq.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(15000,
                1,
                1.0F));
        AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req");
    }


    /**
     * Queues a GET for the time zone list with a 5-second initial timeout and one retry. Failures
     * go to UpdateInfoProgressErrorListener.
     */
    private void loadTimezones(final String url) {

        loader.setVisibility(View.VISIBLE);

        com.android.volley.Response.Listener<JSONObject> respListener = new TimezoneResponseListener(UserUpdateInfoActivity.this);
        com.android.volley.Response.ErrorListener errorListener = new UpdateInfoProgressErrorListener(UserUpdateInfoActivity.this);

        com.android.volley.Request<JSONObject> jsonObjReq = new com.android.volley.toolbox.JsonObjectRequest(com.android.volley.Request.Method.GET, url, null, respListener, errorListener);

        jsonObjReq.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(5000,
                1,
                1.0F));

        AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req");
    }


    /*
     *
     * User action methods
     *
     * */

    final void submitForm() {

        // Reset errors.
        firstNameInput.setError(null);
        lastNameInput.setError(null);

        // Store values at the time of the update attempt.
        String firstNameText = firstNameInput.getText().toString();
        String lastNameText = lastNameInput.getText().toString();
        String contactNumberText = contactNumberInput.getText().toString();

        // Because of the else-if, only the first empty name is flagged: when both are empty, only
        // the first name gets the error and the focus. The contact number is sent without any
        // check.
        boolean cancel = false;
        View focusView = null;

        // Check that both names are filled in.
        if (TextUtils.isEmpty(firstNameText)) {
            firstNameInput.setError(getString(R.string.error_field_message));
            focusView = firstNameInput;
            cancel = true;
        }
        else if(TextUtils.isEmpty(lastNameText))
        {
            lastNameInput.setError(getString(R.string.error_field_message));
            focusView = lastNameInput;
            cancel = true;
        }

        if (cancel) {
            // There was an error; don't attempt the update and focus the first
            // form field with an error.
            focusView.requestFocus();
        } else {

            // Code "0" means the placeholder was chosen or the saved country matched no list
            // entry. In that case the user sees a toast and no request is made.
            if(countryCode.equals("0"))
            {
                Toast.makeText(getApplicationContext(), "Please select your country", Toast.LENGTH_SHORT).show();
            }
            else
            {
                // Make a request
                updateProfile(firstNameText, lastNameText, contactNumberText);
            }
        }
    }

    /**
     * Assigns the view fields and the cached strings that the rest of the class reads, so it must
     * run before any of them are used. onCreate calls it right after setContentView.
     */
    private void setupViews()
    {
        // Keeps the keyboard hidden when the screen opens, and the block below also hides it if a
        // view already has focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Hide keyboard
        if (this.getCurrentFocus()!= null)
        {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }

        ///////// Setup the toolbar.

        Toolbar toolbar = findViewById(R.id.toolbar_user_update);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setElevation(0.f);

        toolbar.setNavigationOnClickListener(new UpdateInfoBackClickListener(UserUpdateInfoActivity.this));

        ///////// Other stuff

        networkChecker = new NetworkHelper(UserUpdateInfoActivity.this);
        noInternetDialog = new NoInternetDialog(UserUpdateInfoActivity.this);
        loader = findViewById(R.id.webView_user_update_info);

        // Any missing key is read as an empty string, and populateLists treats an empty list cache
        // as a reason to fetch from the server.
        prefs = getSharedPreferences("AMUJAMU", MODE_PRIVATE);

        SharedPreferences prefs = getSharedPreferences("AMUJAMU", MODE_PRIVATE);
        countriesJson = prefs.getString("countries_a2", "");
        userInfoJson = prefs.getString("userInfo", "");
        timeZoneJson = prefs.getString("timeZone", "");
        countriesStoredJson = prefs.getString("countries", "");
        tokenType = prefs.getString("token_type", "");
        accessToken = prefs.getString("access_token", "");

        noInternetText = findViewById(R.id.no_internet_update_info);
        noUserText = findViewById(R.id.no_user_update_info);

        firstNameInput = findViewById(R.id.first_name_update);
        lastNameInput = findViewById(R.id.last_name_update);
        emailInput = findViewById(R.id.email_update);
        contactNumberInput = findViewById(R.id.contact_number_uua);
        countryCodePicker = findViewById(R.id.ccp_uua);

        countryInput = findViewById(R.id.country_spinner_update);
        timezoneInput = findViewById(R.id.timezone_spinner_update);
        updateButton = findViewById(R.id.update_btn);

        // The adapters are built on the list objects that are filled later, so they start empty
        // and show later additions once notifyDataSetChanged is called. A threshold of 1 shows
        // suggestions after one typed character.
        countryAdapter = new ArrayAdapter<String>(UserUpdateInfoActivity.this, R.layout.spinner_item_my_style, countryNames);
        countryInput.setThreshold(1);
        countryInput.setAdapter(countryAdapter);

        timezoneAdapter = new ArrayAdapter<String>(UserUpdateInfoActivity.this, R.layout.spinner_item_my_style, timezoneLabels);
        timezoneInput.setAdapter(timezoneAdapter);

        countryCodePicker.setBackgroundColor(getResources().getColor(R.color.white));
        countryCodePicker.setTextColor(getResources().getColor(R.color.iNeedBlack));

        TextInputLayout countryLayout = findViewById(R.id.countryTextInputLayout);
        // onCreate later sets a different listener on this same layout, and that listener replaces
        // this one.
        countryLayout.setOnClickListener(new UpdateInfoToastClickListener(UserUpdateInfoActivity.this));
    }

    /**
     * Builds each list from its cached JSON when present and fetches it otherwise. The selection
     * calls in the cache branches need countryName and timezone, which onCreate sets before
     * calling this.
     */
    private void populateLists() {

        // Process time zones

        if(timeZoneJson.equals(null) || timeZoneJson.equals(""))
        {
            // Load from server
            String url = "https://manage.tourbooking.example/api/v2/timezones";
            loadTimezones(url);
        }
        else
        {
            try {

                // From cache
                JSONArray timeZonesJson = new JSONArray(timeZoneJson);
                // "UTC" is added first to both lists so that labels and names keep the same
                // indexes. A cached entry with name "Europe/Berlin" and offset "+01:00" becomes
                // the label "(+01:00)  Europe/Berlin", with two spaces.
                timezoneLabels.add("UTC");
                timezoneNames.add("UTC");
                for(int i=0; i < timeZonesJson.length() ; i++)
                {
                    JSONObject timeZoneJson = timeZonesJson.getJSONObject(i);
                    String timeZoneName = timeZoneJson.getString("name");
                    String timeZoneOffset = timeZoneJson.getString("offset");

                    timezoneNames.add(timeZoneName);
                    timezoneLabels.add("("+ timeZoneOffset + ")  " + timeZoneName);
                }

                timezoneAdapter.notifyDataSetChanged();
                selectTimezone();
            } catch (JSONException e) {
                // A malformed entry stops the loop, so the entries already added stay in the list,
                // and the notify and select steps are skipped.
                e.printStackTrace();
            }
        }


        // Process countries

        if(countriesStoredJson.equals(null) || countriesStoredJson.equals(""))
        {
            // Load from server
            String url = "https://manage.tourbooking.example/api/v2/helpers/countries";
            loadCountries(url);
        }
        else
        {
            try {

                // From cache
                JSONArray countriesJson = new JSONArray(countriesStoredJson);
                // The placeholder at index 0 has code "0", the same as countryCode's initial
                // value, so choosing it keeps the form from being sent.
                countryNames.add("Select a country");
                countryCodes.add("0");
                for(int i=0; i < countriesJson.length() ; i++) {
                    JSONObject countryJson = countriesJson.getJSONObject(i);
                    String countryName = countryJson.getString("name");
                    String countryA3Code = countryJson.getString("a3Code");
                    countryNames.add(countryName);
                    countryCodes.add(countryA3Code);
                }

                countryAdapter.notifyDataSetChanged();
                selectCountry();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Finds countryName among the list names and copies the code at the same index into
     * countryCode. It shows the name with filtering off, so no suggestion popup opens. The loop
     * doesn't stop at a match, so with duplicate names the last one wins. With no match,
     * countryCode keeps its value.
     */
    final void selectCountry() {
        if(countryName != null)
        {
            for (int i = 0; i< countryNames.size(); i++)
            {
                if(countryName.equals(countryNames.get(i)))
                {
                    countryCode = countryCodes.get(i);
                    countryInput.setText(countryNames.get(i), false);
                }
            }
        }
    }

    /**
     * Compares each list name with the user's timezone, which is the argument of equals, so a null
     * timezone matches nothing. It shows the matching label with filtering off and doesn't change
     * timezoneCode.
     */
    final void selectTimezone() {
        for (int i = 0; i< timezoneNames.size(); i++)
        {
            if(timezoneNames.get(i).equals(timezone))
            {
                timezoneInput.setText(timezoneLabels.get(i), false);
            }
        }
    }

    /**
     * Pressing OK passes the success flag to UpdateInfoDialogListener. The dialog is cancelable,
     * so closing it with the back key skips that listener.
     */
    public void showAlertDialog(final boolean success, String title, String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(UserUpdateInfoActivity.this, R.style.AlertDialogStyle);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("OK", new UpdateInfoDialogListener(UserUpdateInfoActivity.this, success));
        builder.setCancelable(true);
        builder.create();
        builder.show();
    }


    /*
     *
     *  Default callback methods
     *
     * */

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_update_user_info);

        // Must come first, because the parsing and listener setup below use the views and cached
        // strings it assigns.
        setupViews();

        // Setup country code picker
        countryCodePicker.setOnCountryChangeListener(new CountryPickerListener(UserUpdateInfoActivity.this));

        // Setup save button
        updateButton.setOnClickListener(new UpdateInfoSaveClickListener(UserUpdateInfoActivity.this));

        try {
            // "userInfo" is parsed as an object, and "countries_a2" as an object keyed by the
            // user's countryCode, whose entry gives the display name and the two-letter code for
            // the picker. A missing key stops the block at that point and leaves the later fields
            // null, so the inputs below show empty.
            JSONObject userInfo = new JSONObject(userInfoJson);
            firstName       = userInfo.getString("firstName");
            lastName        = userInfo.getString("lastName");
            email           = userInfo.getString("email");
            contactNumber   = userInfo.getString("contactNumber");
            timezone        = userInfo.getString("timezone");
            String ccName = userInfo.getString("countryCode");

            // Select country
            JSONObject countryListObj = new JSONObject(countriesJson);
            JSONObject theCountryData = countryListObj.getJSONObject(ccName);
            countryName = theCountryData.getString("name");
            String countryA2Code = theCountryData.getString("a2Code");
            countryCodePicker.setCountryForNameCode(countryA2Code);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        firstNameInput.setText(firstName);
        lastNameInput.setText(lastName);
        emailInput.setText(email);
        // The email is shown but disabled, and submitForm never reads it, so it can't be changed
        // on this screen.
        emailInput.setEnabled(false);
        contactNumberInput.setText(contactNumber);

        // Must follow the parse above, because selecting the saved country and time zone needs
        // countryName and timezone to be set.
        populateLists();

        countryInput.setOnItemClickListener(new CountrySelectListener(UserUpdateInfoActivity.this));

        TextInputLayout countryLayout = findViewById(R.id.countryTextInputLayout);
        countryLayout.setOnClickListener(new UpdateInfoClickListener(UserUpdateInfoActivity.this));

        timezoneInput.setOnItemClickListener(new TimezoneSelectListener(UserUpdateInfoActivity.this));
    }

}
