package bradavik.app.amujamu.Activity.OnceInALife;

/**
 * Only logs the failure; no alert is shown and the loading state is left unchanged.
 */
class LoginErrorLogListener implements c.b.a.s.a_2 {

    final SuggestionLogInActivity activity;

    LoginErrorLogListener( SuggestionLogInActivity suggestionLogInActivity ) {
        activity = suggestionLogInActivity;
    }

    @Override
    public void a(c.b.a.x error) {
        c.b.a.y.a(c.b.a.y.a, "Error: " + error.getMessage());
    }
}
