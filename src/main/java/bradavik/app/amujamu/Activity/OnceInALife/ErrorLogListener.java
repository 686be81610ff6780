package bradavik.app.amujamu.Activity.OnceInALife;

/**
 * Only logs the error message; nothing is shown to the user.
 */
class ErrorLogListener implements c.b.a.s.a_2 {
    final SuggestionLogInActivity activity;

    ErrorLogListener( SuggestionLogInActivity suggestionLogInActivity ){
        activity = suggestionLogInActivity;
    }

    @Override
    public void a(c.b.a.x error) {
        c.b.a.y.a(c.b.a.y.a, "Error: " + error.getMessage());
    }
}
