package bradavik.app.amujamu.Activity.User;

import android.view.View;

import c.b.a.m;
import c.b.a.s.a_2;
import c.b.a.x;

class ForgetPasswordErrorListener implements a_2 {

    final ForgetPasswordActivity activity;

    ForgetPasswordErrorListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(x error) {
        m networkResponse = error.a;
        activity.loadingView.setVisibility(View.GONE);
    }
}
