package bradavik.app.amujamu.Support.prefs;

import android.content.Context;

/**
 * First-launch flag of the home tab's sign-up suggestion.
 */
public class HomeLoginSuggestionPrefs extends WelcomePrefs
{
    public HomeLoginSuggestionPrefs(Context context)
    {
        super(context, "amujamu_home_login_suggestion");
    }
}
