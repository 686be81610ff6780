package bradavik.app.amujamu.Activity.User;

/**
 * Despite its name, this shows no dialog and leaves the loading view alone.
 */
class UserLogInErrorDialogListener implements c.b.a.s.a_2 {

    final UserLogInActivity activity;

    UserLogInErrorDialogListener(UserLogInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.b.a.x error) {
        c.b.a.y.a(c.b.a.y.a, "Error: " + error.getMessage());
    }
}
