package bradavik.app.amujamu.Support.prefs;

import android.content.Context;

/**
 * First-launch flag of the bookings tab's info overlay.
 */
public class BookingLaunchPrefs extends WelcomePrefs
{
    public BookingLaunchPrefs(Context context)
    {
        super(context, "amujamu_booking_launch");
    }
}
