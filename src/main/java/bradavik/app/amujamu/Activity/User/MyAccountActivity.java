/*
 * Shows the signed-in user's name, email and contact number, taken from the userInfo JSON in
 * shared preferences, and links the account sub-screens. onCreate parses that JSON once, fills the
 * text views and shows the affiliate row only for a non-zero affiliateId. Every row gets its click
 * listener whether or not parsing succeeded. A result for request code 100 relaunches the screen
 * so these values are read again.
 */
package bradavik.app.amujamu.Activity.User;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import org.json.JSONException;
import org.json.JSONObject;

import bradavik.app.amujamu.R;

public class MyAccountActivity extends AppCompatActivity {
    private TextView userNameView;
    private TextView userEmailView;
    private TextView userContactView;

    private RelativeLayout changePasswordLayout;
    private RelativeLayout updateProfileLayout;
    private RelativeLayout walletLayout;
    private RelativeLayout savePaymentLayout;
    private RelativeLayout affiliateLayout;

    private String firstName;
    private String lastName;
    private String email;
    private String contactNumber;
    private String countryCode;
    private String countriesA2;
    private int affiliateId = 0;

    private boolean hasUserInfo = false;

    private boolean loaded = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishing and restarting with the same intent reruns onCreate, the one place this class
        // reads preferences, so changes saved by a sub-screen appear.
        if (requestCode == 100) {
            finish();
            startActivity(getIntent());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);

        Toolbar toolbar = findViewById(R.id.toolbar_account);
        toolbar.setTitle("My Account");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setElevation(0);
        toolbar.setNavigationOnClickListener(new MyAccountBackListener(this));

        userNameView = findViewById(R.id.user_name_my_account);
        userEmailView = findViewById(R.id.user_email_my_account);
        userContactView = findViewById(R.id.user_contact_my_account);

        changePasswordLayout = findViewById(R.id.change_password_my_account);
        updateProfileLayout = findViewById(R.id.update_profile_my_account);
        walletLayout = findViewById(R.id.wallet_my_account);
        savePaymentLayout = findViewById(R.id.save_payment_my_account);
        affiliateLayout = findViewById(R.id.affiliate_my_account);

        SharedPreferences prefs = getSharedPreferences("AMUJAMU", MODE_PRIVATE);
        String userInfo = prefs.getString("userInfo", "");
        countriesA2 = prefs.getString("countries_a2", "");

        if (userInfo.isEmpty()) {
            hasUserInfo = false;
        } else {
            hasUserInfo = true;
        }

        // An empty userInfo makes the JSONObject constructor throw, and so does any missing key
        // below. The views then keep their layout text and the affiliate row keeps its layout
        // visibility.
        try {
            JSONObject obj = new JSONObject(userInfo);
            firstName = obj.getString("firstName");
            lastName = obj.getString("lastName");
            email = obj.getString("email");
            affiliateId = obj.getInt("affiliateId");
            contactNumber = obj.getString("contactNumber");
            contactNumber = obj.getString("contactNumber");
            countryCode = obj.getString("countryCode");

            userNameView.setText(firstName + " " + lastName);
            userEmailView.setText(email);
            // An empty contact number is replaced by a prompt to update it.
            userContactView.setText(!contactNumber.equals("") ? contactNumber : "Please Update Contact");

            if (affiliateId != 0) {
                affiliateLayout.setVisibility(View.VISIBLE);
            } else {
                affiliateLayout.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The listeners are attached outside the try, so the rows stay usable even when the stored
        // user info could not be parsed.
        updateProfileLayout.setOnClickListener(new MyAccountUpdateInfoClickListener(this));

        changePasswordLayout.setOnClickListener(new MyAccountPasswordClickListener(this));

        savePaymentLayout.setOnClickListener(new MyAccountPaymentsClickListener(this));

        affiliateLayout.setOnClickListener(new MyAccountDashboardClickListener(this));
    }
}
