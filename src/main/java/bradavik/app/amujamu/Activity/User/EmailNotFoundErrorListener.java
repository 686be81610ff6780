package bradavik.app.amujamu.Activity.User;

import android.view.View;

import c.b.a.m;
import c.b.a.s.a_2;
import c.b.a.x;

class EmailNotFoundErrorListener implements a_2 {

    final ForgetPasswordActivity activity;

    EmailNotFoundErrorListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(x error) {
        m networkResponse = error.a;
        activity.loadingView.setVisibility(View.GONE);
        activity.showAlert("Sorry", "We couldn't found your email address.");
    }
}
