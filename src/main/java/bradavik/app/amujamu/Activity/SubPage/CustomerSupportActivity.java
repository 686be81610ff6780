/*
 * Gives three ways to reach support, each from a card whose click listener receives this activity:
 * an email view, a phone call and a WhatsApp chat. The support address, phone number and WhatsApp
 * number come from string resources. sendEmail opens a mailto link and shows a toast on any
 * failure. callSupport places the call only when CALL_PHONE is already granted; otherwise it
 * requests that permission with code 1. openWhatsApp opens a chat in the WhatsApp app when that
 * app is installed, and otherwise sends the user to its store listing.
 */
package bradavik.app.amujamu.Activity.SubPage;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import bradavik.app.amujamu.R;

public class CustomerSupportActivity extends AppCompatActivity {

    private CardView callCard,emailCard,whatsAppCard;

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, so that
     * case is logged and false is returned.
     */
    private boolean isPackageInstalled(String pkgName) {
        PackageManager pckManager = getPackageManager();
        try {
            pckManager.getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("error",e.getLocalizedMessage());
            return false;
        }
    }

    final void sendEmail() {
        try {
            // Start intent to start default email application
            Intent gmail = new Intent(
                    "android.intent.action.VIEW",
                    Uri.parse("mailto:" + getString(R.string.support_center_email))
            );
            // Subject and body are each a single space.
            gmail.putExtra("android.intent.extra.SUBJECT", " ");
            gmail.putExtra("android.intent.extra.TEXT", " ");
            startActivity(gmail);
        } catch (Exception exception) {
            // If exception occurs
            Toast.makeText(
                    getApplicationContext(),
                    "Sorry...You don't have any mail app",
                    Toast.LENGTH_SHORT
            ).show();
            exception.printStackTrace();
        }
    }

    final void callSupport(){
        // Obtain intent from android phone dialer app
        Intent phone = new Intent("android.intent.action.CALL");
        phone.setData(Uri.parse("tel:" + getString(R.string.support_center_number))); // get number from string resource file
        // Check Call permission
        if (ContextCompat.checkSelfPermission(CustomerSupportActivity.this, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            // Request for permission
            ActivityCompat.requestPermissions(CustomerSupportActivity.this,
                    new String[]{Manifest.permission.CALL_PHONE}, 1);
        }
        // Permission available
        else startActivity(phone); // Start caller app with the support number
    }

    final void openWhatsApp() {
        // Start intent for Whatsapp application
        if (isPackageInstalled("com.whatsapp")) {
            // Builds a send link from the resource number with the greeting Hello pre-filled as
            // the message text.
            String url = "https://api.whatsapp.com/send?phone="+ getString(R.string.support_center_whatsapp)+"&text=Hello";
            Intent whatsapp = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // setPackage limits the intent to WhatsApp, so the link cannot open in a browser. If
            // WhatsApp cannot handle it, the exception is swallowed and nothing visible happens.
            whatsapp.setPackage("com.whatsapp");
            whatsapp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(whatsapp);
            } catch (ActivityNotFoundException e) {
                // Ignored when WhatsApp cannot handle the link
            }
        } else {
            // open app page in market for users to install it
            String appPkgName = "com.whatsapp";
            // Tries the market scheme first, which needs a store app, and falls back to the https
            // store page when no app handles it.
            try {
                startActivity(new Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("market://details?id=" + appPkgName)
                ));
            } catch (ActivityNotFoundException exception) {
                startActivity(new Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=" + appPkgName)
                ));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set the layout resource for the activity
        setContentView(R.layout.activity_customer_support);

        // Set up the toolbar
        Toolbar toolbar = findViewById(R.id.toolbar_customer_support);
        toolbar.setTitle("Customer Support");
        setSupportActionBar(toolbar);
        // Non-null because setSupportActionBar ran on the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setElevation(0.0F);

        toolbar.setNavigationOnClickListener(new CustomerSupportBackListener(this));

        callCard = findViewById(R.id.call_us);
        emailCard = findViewById(R.id.email_us);
        whatsAppCard = findViewById(R.id.whats_app_us);

        callCard.setOnClickListener(new CustomerSupportCallListener(this));
        emailCard.setOnClickListener(new CustomerSupportEmailListener(this));
        whatsAppCard.setOnClickListener(new CustomerSupportWhatsAppListener(this));
    }
}
