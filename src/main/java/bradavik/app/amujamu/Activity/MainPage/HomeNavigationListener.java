/*
 * Maps each of five bottom navigation item ids to a newly built fragment and passes that fragment
 * with the activity to HomeActivity.access$3700. A new instance is made on every selection, so no
 * state from the fragment that was shown before carries over. An id outside the five gives no
 * fragment and no call.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.account.AccountFragment;
import app.account.BookingFragment;
import app.account.DestinationFragment;
import app.account.HomeFragment;
import bradavik.app.amujamu.Activity.Cart.CartFragment;
import bradavik.app.amujamu.R;

/**
 * Shows the fragment of the tapped bottom navigation item in the home screen's container.
 */
class HomeNavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    final HomeActivity activity;

    HomeNavigationListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Fragment fragment;
        switch (item.getItemId()) {
            case R.id.navigation_home:
                fragment = new HomeFragment();
                break;
            case R.id.navigation_destination:
                fragment = new DestinationFragment();
                break;
            case R.id.navigation_booking:
                fragment = new BookingFragment();
                break;
            case R.id.navigation_cart:
                fragment = new CartFragment();
                break;
            case R.id.navigation_account:
                fragment = new AccountFragment();
                break;
            // Returning false tells BottomNavigationView not to mark the tapped item as selected.
            default:
                return false;
        }
        HomeActivity.access$3700(activity, fragment);
        // true lets the tapped item be shown as selected.
        return true;
    }
}
