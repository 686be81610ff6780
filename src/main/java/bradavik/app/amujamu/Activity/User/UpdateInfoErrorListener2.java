package bradavik.app.amujamu.Activity.User;

import android.view.View;

/**
 * Hides the loader on error; the error itself is discarded.
 */
class UpdateInfoErrorListener2 implements c.b.a.s.a_2 {

    final UserUpdateInfoActivity activity;

    UpdateInfoErrorListener2(UserUpdateInfoActivity userUpdateInfoActivity) {
        this.activity = userUpdateInfoActivity;
    }

    @Override
    public void a(c.b.a.x error) {
        activity.loader.setVisibility(View.GONE);
    }
}
