/*
 * Gate screen of the first-run chain that moves on to SuggestionLogInActivity once the permissions
 * are settled. onCreate goes straight ahead when allGranted finds every entry of PERMISSIONS
 * granted; otherwise it shows the layout and wires the allow and skip buttons. After a request,
 * onRequestPermissionsResult either moves on or shows a dialog that cannot be cancelled, and its
 * buttons depend on whether the system would still show the request.
 */
package bradavik.app.amujamu.Activity.OnceInALife;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import bradavik.app.amujamu.R;

/**
 * First-run request of the permissions the app's features use (storage for tickets and review
 * photos, phone for calling support). Once all are granted the step is skipped.
 */
public class PermissionActivity extends AppCompatActivity {
    /**
     * The same array is both checked and requested, so an entry added here is covered by both
     * steps.
     */
    static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked before setContentView, so a returning user never sees the layout; the return
        // stops the rest of onCreate from running after finish.
        if (allGranted()) {
            goToSuggestionLogIn();
            return;
        }
        setContentView(R.layout.activity_permission);
        findViewById(R.id.allow_permission_btn).setOnClickListener(new PermissionCheckListener(this));
        findViewById(R.id.skip_permission_btn).setOnClickListener(new PermissionRetryListener(this));
    }

    private boolean allGranted() {
        for (String permission : PERMISSIONS) {
            // Stops at the first permission not granted; an empty array would count as all
            // granted.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** True when all are granted; otherwise asks for them and answers false. */
    final boolean checkPermissions() {
        if (allGranted()) {
            return true;
        }
        // Request code 1 is sent, but onRequestPermissionsResult ignores the code and reads the
        // live state again.
        ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reads the live state rather than grantResults, so the outcome holds even when the result
        // arrays come back empty.
        if (allGranted()) {
            goToSuggestionLogIn();
            return;
        }
        // A permission denied with "don't ask again" can only be granted in the system settings.
        boolean canAskAgain = false;
        for (String permission : PERMISSIONS) {
            // An OR over all entries: true if any permission may still be asked for in the app,
            // e.g. storage refused once and phone refused for good still gives true.
            canAskAgain |= ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
        }
        // The dialog cannot be cancelled, so the user must pick one of its two buttons.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle)
                .setTitle(R.string.permission_needed)
                .setMessage(R.string.permission_message)
                .setCancelable(false);
        if (canAskAgain) {
            builder.setPositiveButton(R.string.permission_try_again, new PermissionDismissListener(this))
                    .setNegativeButton(R.string.permission_exit, new PermissionFinishListener(this));
        } else {
            // When no permission can be asked for again, the positive button takes the settings
            // path instead of another request.
            builder.setPositiveButton(R.string.permission_settings, new PermissionSettingsListener(this))
                    .setNegativeButton(R.string.permission_exit, new PermissionExitListener(this));
        }
        builder.show();
    }

    final void goToSuggestionLogIn() {
        // finish removes this screen from the back stack, so back on the next screen does not
        // return here.
        startActivity(new Intent(this, SuggestionLogInActivity.class));
        finish();
    }
}
