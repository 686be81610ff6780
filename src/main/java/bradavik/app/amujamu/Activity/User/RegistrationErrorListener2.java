package bradavik.app.amujamu.Activity.User;

/**
 * On error the activity state is left unchanged.
 */
class RegistrationErrorListener2 implements c.b.a.s.a_2 {
    final UserRegistrationActivity activity;

    RegistrationErrorListener2(UserRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.b.a.x error) {
        // The message is prefixed with "Error: ".
        c.b.a.y.a(c.b.a.y.a, "Error: " + error.getMessage());
    }
}
