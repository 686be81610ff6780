package bradavik.app.amujamu.Activity.User;

import android.view.View;

/**
 * On any request error this only hides the loader; no message is shown.
 */
class UpdateInfoProgressErrorListener implements c.b.a.s.a_2 {

    final UserUpdateInfoActivity activity;

    UpdateInfoProgressErrorListener(UserUpdateInfoActivity userUpdateInfoActivity) {
        this.activity = userUpdateInfoActivity;
    }

    @Override
    public void a(c.b.a.x error) {
        activity.loader.setVisibility(View.GONE);
    }
}
