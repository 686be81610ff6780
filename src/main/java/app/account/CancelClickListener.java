/*
 * Dismisses the home screen's sign-up prompt; GONE also frees the space it took in the layout.
 */
package app.account;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final HomeFragment home;

    CancelClickListener(HomeFragment home) {
        this.home = home;
    }

    @Override
    public void onClick(View view) {
        home.signUpBlock.setVisibility(View.GONE);
    }
}
