/*
 * Holds the preference key for the transition duration and reads its value from the application's
 * default SharedPreferences. init must be called before getTransitionTime, because the key lives
 * on the static instance that init creates.
 */
package bradavik.app.amujamu.Support;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import bradavik.app.amujamu.R;
import bradavik.app.amujamu.VolleySupport.AppController;

public class TransitionPrefs
{
    private static TransitionPrefs instance;

    /**
     * Resolved once from a string resource when init runs.
     */
    private final String transitionTimeKey;

    private TransitionPrefs(Context ctx)
    {
        transitionTimeKey = ctx.getString(R.string.pref_key_transition_time);
    }

    public static int getTransitionTime()
    {
        // Returns 150 when no value has been stored under the key. Calling this before init fails,
        // because instance is still null.
        return getPreferences().getInt(instance.transitionTimeKey, 150);
    }

    public static void init(Context ctx)
    {
        // Each call replaces the instance and reloads the key.
        instance = new TransitionPrefs(ctx);
    }

    private static SharedPreferences getPreferences()
    {
        // Uses the application instance from AppController, not the context given to init.
        return PreferenceManager.getDefaultSharedPreferences(AppController.getInstance());
    }
}
