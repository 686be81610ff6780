/*
 * Hosts the app's main screen. onCreate inflates the layout and stores this activity in a static
 * field. It sets slide transitions, wires the bottom navigation with a listener and a scroll
 * behavior, creates a hidden cart badge and puts HomeFragment into frame_container. Other code can
 * reach the live activity through getInstance and refresh the badge through updateCartBadge.
 * onDestroy clears the static field only if it still points at this activity. Leaving needs two
 * back presses, and analytics are recorded on create and on each resume.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.os.Bundle;
import android.os.Handler;
import android.transition.Slide;
import android.view.Gravity;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.account.HomeFragment;
import bradavik.app.amujamu.R;
import bradavik.app.amujamu.Support.BottomNavigationBehavior;

public class HomeActivity extends AppCompatActivity {

    /**
     * Set in onCreate; onResume and logSelectContent dereference it, so they rely on onCreate
     * having run first.
     */
    private FirebaseAnalytics analytics;
    /**
     * Assigned in onCreate from R.id.navigation; updateCartBadge dereferences it, so calling that
     * method before onCreate throws a NullPointerException.
     */
    BottomNavigationView bottomNavigation;
    /**
     * Becomes true on the first back press. While it is true, the next back press goes to the
     * default back handling.
     */
    boolean backPressed = false;
    /**
     * Reassigned on every updateCartBadge call from getOrCreateBadge, which returns the existing
     * badge once one has been created.
     */
    BadgeDrawable cartBadge;

    /**
     * Null until the first onCreate and again once that HomeActivity is destroyed; otherwise it
     * holds the most recently created HomeActivity.
     */
    private static HomeActivity instance;

    /**
     * Package-level static entry point to the private showFragment, for callers that only hold a
     * HomeActivity reference.
     */
    static void access$3700(HomeActivity activity, Fragment fragment) {
        activity.showFragment(fragment);
    }

    /**
     * replace removes whatever fragment currently sits in frame_container. commit schedules the
     * change rather than applying it at once.
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_container, fragment);
        transaction.commit();
    }

    /**
     * Callers must handle null, which is returned before the first onCreate and after the recorded
     * instance is destroyed.
     */
    public static HomeActivity getInstance() {
        return instance;
    }

    /**
     * One Slide from the left edge serves as both the exit and the reenter transition. Its length
     * comes from the anim_duration_long integer resource.
     */
    private void setupTransitions() {
        Slide slide = new Slide();
        slide.setSlideEdge(Gravity.LEFT);
        slide.setDuration(getResources().getInteger(R.integer.anim_duration_long));
        getWindow().setReenterTransition(slide);
        getWindow().setExitTransition(slide);
    }
    /**
     * Built during field initialization with this activity passed in, so it exists before onCreate
     * attaches it to the navigation view.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new HomeNavigationListener(this);

    /**
     * Sets the count and colors each time and hides the badge when the count is zero. For example,
     * 3 shows a visible "3" and 0 hides the badge.
     */
    public void updateCartBadge(int newCartSize) {
        cartBadge = bottomNavigation.getOrCreateBadge(R.id.navigation_cart);
        cartBadge.setNumber(newCartSize);
        cartBadge.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        cartBadge.setBadgeTextColor(getResources().getColor(R.color.white));
        cartBadge.setVisible(newCartSize != 0);
    }

    @Override
    public void onBackPressed() {
        // Window in milliseconds after which ResetFlagRunnable is posted on a Handler for this
        // thread.
        final int DELAY = 2000;
        if (backPressed) {
            super.onBackPressed();
        } else {
            // The flag is set before the toast and the delayed post, so a second press that
            // arrives right away already sees it as true.
            backPressed = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new ResetFlagRunnable(this), DELAY);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        analytics = FirebaseAnalytics.getInstance(this);
        analytics.setUserProperty("amujamu_home", "Thailand");

        // Published before the navigation and fragment setup, so getInstance can return this
        // activity while onCreate is still finishing.
        instance = this;

        setupTransitions();

        bottomNavigation = findViewById(R.id.navigation);

        bottomNavigation.setOnNavigationItemSelectedListener(navigationListener);
        ((CoordinatorLayout.LayoutParams) bottomNavigation.getLayoutParams()).setBehavior(new BottomNavigationBehavior());

        // Creates the cart badge up front with a zero count, which leaves it hidden.
        updateCartBadge(0);

        showFragment(new HomeFragment());
        logSelectContent();
    }

    @Override
    public void onDestroy() {

        // A newer HomeActivity may already have replaced the field. Clearing it without this check
        // would drop that live instance.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {

        super.onResume();

        // The screen name is the prefix followed by the class's simple name, giving
        // "CurrentScreen: HomeActivity".
        analytics.setCurrentScreen(HomeActivity.this, "CurrentScreen: " + HomeActivity.class.getSimpleName(), null);
    }

    /**
     * Logs a SELECT_CONTENT event whose parameters are all fixed literals. onCreate calls it once
     * per creation.
     */
    public void logSelectContent() {

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "3.3.0");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Sample-Tours");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Image");
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, "THB");
        bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, "084352");
        bundle.putString(FirebaseAnalytics.Param.VALUE, "300");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }



}
