package bradavik.app.amujamu.Activity.User;

/**
 * Does not touch the loading view or show any dialog.
 */
class UserLogInVolleyErrorListener implements c.b.a.s.a_2 {

    final UserLogInActivity activity;

    UserLogInVolleyErrorListener(UserLogInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.b.a.x error) {
        c.b.a.y.a(c.b.a.y.a, "Error: " + error.getMessage());
    }
}
