/*
 * Opens the search screen from the home screen's search button; the intent carries no extras and
 * no result is expected.
 */
package app.account;

import android.content.Intent;
import android.view.View;

import bradavik.app.amujamu.Activity.MainPage.SearchActivity;

class HomeSearchClickListener implements View.OnClickListener {

    final HomeFragment home;

    HomeSearchClickListener(HomeFragment home) {
        this.home = home;
    }

    @Override
    public void onClick(View view) {
        Intent searchIntent = new Intent(home.getContext(), SearchActivity.class);
        home.startActivity(searchIntent);
    }
}
