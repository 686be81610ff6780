package bradavik.app.amujamu.Support.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * First-launch flag of the welcome slides. Each subclass keeps its own flag in a file of its own,
 * so that clearing one does not clear the others.
 */
public class WelcomePrefs
{
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";

    private final SharedPreferences preferences;

    public WelcomePrefs(Context context)
    {
        this(context, "amujamu_welcome");
    }

    WelcomePrefs(Context context, String fileName)
    {
        preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public boolean isFirstTimeLaunch()
    {
        return preferences.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }

    public void setFirstTimeLaunch(boolean isFirstTime)
    {
        preferences.edit().putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime).apply();
    }
}
