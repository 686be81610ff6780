/*
 * Exercises DestinationLandingActivity under Robolectric against the stub server. The tests reach
 * it either through SearchActivity's first place tag or directly with the Bangkok title, id and
 * image extras that open builds. sections reads the landing's outer list into a map from each
 * section title to its inner card list. The tests poll that map until all five sections are drawn
 * before they assert anything. wishlist reads the wishlist JSON kept in the app's shared
 * preferences, which the heart buttons update; TourDetailsTest uses it too. The 3000dp-tall screen
 * qualifier gives the outer recycler room to attach every section, which sections needs because it
 * only sees attached children.
 */
package bradavik.app.amujamu.Activity.MainPage;

import static bradavik.app.amujamu.Activity.MainPage.SearchTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.content.*;
import android.net.*;
import android.view.*;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;
import java.text.SimpleDateFormat;
import java.util.*;
import bradavik.app.amujamu.Activity.User.UserLogInActivity;
import bradavik.app.amujamu.R;
import bradavik.app.amujamu.ServedTest;

/** The destination landing against the stub server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class DestinationTest extends ServedTest
{
    @Test
    public void landingShowsItsWeatherAndSectionsAndShowAllOpensTheTourList()
    {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ViewGroup places = search.findViewById(R.id.tag_view_des);
        waitFor(() -> places.getChildCount() > 0);
        // The first place tag is Bangkok. The landing is built from the intent that SearchActivity
        // started, so it gets the same extras a real tap sends.
        places.getChildAt(0).performClick();
        DestinationLandingActivity landing = Robolectric.buildActivity(DestinationLandingActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        // Both conditions are polled together, so neither the sections nor the location name is
        // still loading when the texts are read.
        waitFor(() -> sections(landing).size() == 5 && landing.locationName != null);
        // The date line is today's date in the default locale, as weekday, month name and
        // two-digit day, for example Monday, March 04.
        assertEquals(List.of("Bangkok", new SimpleDateFormat("EEEE, MMMM dd", Locale.getDefault()).format(new Date()), "33.50°C", "Sunny"),
                List.of(text(landing.findViewById(R.id.title)), text(landing.findViewById(R.id.date_des_landing)),
                        text(landing.findViewById(R.id.weather_temp)), text(landing.findViewById(R.id.weather_status))));
        Map<String, Integer> shown = new HashMap<>();
        // Counts come from each inner adapter rather than from its attached children, so cards
        // that are not laid out still count.
        sections(landing).forEach((title, list) -> shown.put(title, ((RecyclerView) list).getAdapter().getItemCount()));
        assertEquals(Map.of("Handpicked Tours", 2, "Best Selling Tours", 2, "Discounted Tours", 1, "Things to do in Bangkok", 2, "Near By Destination", 2), shown);
        // Adapter counts and titles can differ, because titles reads only the attached child
        // views.
        assertEquals(List.of("Chiang Mai"), titles(sections(landing).get("Near By Destination")));
        assertEquals(List.of("Grand Palace and Wat Pho Walking Tour"), titles(sections(landing).get("Discounted Tours")));
        landing.findViewById(R.id.show_all_tour_btn).performClick();
        Intent all = shadowOf(landing).getNextStartedActivity();
        // Show all passes the landing's title and its location id, 6, on to TourListActivity.
        assertEquals(List.of(TourListActivity.class.getName(), "Bangkok", "6"), List.of(all.getComponent().getClassName(), all.getStringExtra("TITLE"), all.getStringExtra("id")));
    }

    @Test
    public void heartAsksToLogInThenAddsAndRemovesTheTourOnTheServer()
    {
        DestinationLandingActivity landing = open();
        waitFor(() -> sections(landing).size() == 5);
        // While signed out, the blank heart starts the log-in screen for a result and does not
        // touch the wishlist.
        sections(landing).get("Discounted Tours").getChildAt(0).findViewById(R.id.add_wishlist_btn_blank).performClick();
        assertEquals(UserLogInActivity.class.getName(), shadowOf(landing).getNextStartedActivityForResult().intent.getComponent().getClassName());
        signIn("anna@example.com");
        // RESULT_OK is fed back after signIn, so the reload that follows runs signed in. The
        // reload counts as finished once the server has received 12 calls.
        shadowOf(landing).receiveResult(new Intent(landing, UserLogInActivity.class), Activity.RESULT_OK, null);
        waitFor(() -> sections(landing).size() == 5 && server.received.size() == 12);
        // The card is looked up after the reload rather than reused from before it.
        View card = sections(landing).get("Discounted Tours").getChildAt(0);
        card.findViewById(R.id.add_wishlist_btn_blank).performClick();
        // The stored wishlist is JSON text. It gains an id of 101 when the add succeeds and
        // becomes an empty array after the removal.
        waitFor(() -> wishlist().contains("\"id\":101"));
        assertEquals("added to your wishlist", ShadowToast.getTextOfLatestToast());
        // The filled heart becomes visible on the same card in place of the blank one.
        assertEquals(View.VISIBLE, card.findViewById(R.id.add_wishlist_btn_fill).getVisibility());
        card.findViewById(R.id.add_wishlist_btn_fill).performClick();
        waitFor(() -> wishlist().equals("[]"));
        assertEquals("removed from your wishlist", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineShowsTheRetryCardWhichLoadsOnceOnline()
    {
        // Going offline before the activity is built makes it show the no-connection dialog and
        // the retry card, and send no request at all.
        offline();
        DestinationLandingActivity landing = open();
        assertEquals("No internet connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        View retry = landing.findViewById(R.id.no_result_destination);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertTrue(server.received.isEmpty());
        online();
        // Once back online, only the retry card starts loading. The card hides itself again when
        // the sections arrive.
        retry.performClick();
        waitFor(() -> sections(landing).size() == 5);
        assertEquals(View.GONE, retry.getVisibility());
    }

    private static DestinationLandingActivity open()
    {
        // These are the same Bangkok extras the search screen's tag sends, so the landing can be
        // opened without going through search.
        return Robolectric.buildActivity(DestinationLandingActivity.class, new Intent().putExtra("TITLE", "Bangkok").putExtra("id", "6")
                .putExtra("image", "https://img.tours.example/locations/6.jpg")).setup().get();
    }

    /**
     * Returns an empty string if no wishlist has been stored.
     */
    static String wishlist() { return RuntimeEnvironment.getApplication().getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE).getString("wishlist", ""); }

    /** The sections shown, by title, with their lists of cards. */
    private static Map<String, ViewGroup> sections(DestinationLandingActivity landing)
    {
        Map<String, ViewGroup> sections = new HashMap<>();
        ViewGroup rows = landing.findViewById(R.id.recyclerView_location_featured);
        // The outer list is read only while it is visible. A hidden list gives an empty map, which
        // the waits treat as not loaded yet.
        for (int i = 0; rows.getVisibility() == View.VISIBLE && i < rows.getChildCount(); i++)
            sections.put(text(rows.getChildAt(i).findViewById(R.id.snapTextView)), rows.getChildAt(i).findViewById(R.id.recyclerView));
        return sections;
    }
}
