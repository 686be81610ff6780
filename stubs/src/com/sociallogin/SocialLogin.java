// Stand-in for the Google and Facebook sign-in services, which this build does not reach: every
// sign-in attempt reports "cancelled" to the callback, so the app's own paths run and password
// log-in is the one that goes end to end.
package com.sociallogin;

import android.app.Activity;

public class SocialLogin {

    public interface Callback {
        /** token: what the provider hands over (Google: a one-time code, Facebook: an access token). */
        void onLoggedIn(String provider, String token);

        void onCancelled(String provider);
    }

    private final String provider;
    private final Callback callback;

    public SocialLogin(String provider, Callback callback) {
        this.provider = provider;
        this.callback = callback;
    }

    public void login(Activity activity) {
        callback.onCancelled(provider);
    }
}
