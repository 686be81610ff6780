/*
 * Tests SearchActivity's tag lists and search box, and SearchResultActivity's results, filters,
 * chips, sort and retry, all against the stub server. It also hosts the static helpers that the
 * other MainPage tests import. open starts a results screen for a keyword. last finds the newest
 * search request the server received, so that its query parameters can be checked. titles reads
 * the tour titles shown, and treats a visible skeleton or a hidden list as no results. choose, tap
 * and the dialog buttons drive the filter dialogs. Each change runs the search again, and the
 * tests poll titles until the new list is in.
 */
package bradavik.app.amujamu.Activity.MainPage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.AlertDialog;
import android.content.*;
import android.os.Looper;
import android.view.*;
import android.widget.*;
import com.google.android.material.textfield.TextInputLayout;
import com.jaygoo.widget.RangeSeekBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import java.util.ArrayList;
import java.util.List;
import bradavik.app.amujamu.R;
import bradavik.app.amujamu.ServedTest;
import stubs.server.StubServer;
import stubs.server.TourRoutes;

/** The search screen and the search results against the stub server; helpers shared by this package's tests. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SearchTest extends ServedTest
{
    @Test
    public void searchShowsTheServersTagsAndOpensWhatIsChosen()
    {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ViewGroup places = search.findViewById(R.id.tag_view_des), tours = search.findViewById(R.id.tag_view_tour_list);
        // Both tag groups fill from the server at different times, so the test waits for both.
        waitFor(() -> places.getChildCount() > 0 && tours.getChildCount() > 0);
        // texts with an id of 0 reads each child itself as a TextView.
        assertEquals(List.of("Bangkok (2)", "Phuket (2)", "Chiang Mai (1)"), texts(places, 0));
        assertEquals(List.of("Grand Palace and Wat Pho Walking Tour", "Siam Niramit Show with Dinner", "Phi Phi Islands Speedboat Day Trip"), texts(tours, 0));
        // With an empty field, the button sets a required-field error and starts no activity.
        search.findViewById(R.id.search_btn).performClick();
        assertEquals("This field is required", ((TextInputLayout) search.findViewById(R.id.searchTextInputLayout)).getError());
        assertNull(shadowOf(search).getNextStartedActivity());
        TextView field = search.findViewById(R.id.search_edit_text);
        ((ClipboardManager) search.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", "Phuket"));
        // Long-clicking the field pastes the clipboard text into it.
        field.performLongClick();
        assertEquals("Phuket", text(field));
        search.findViewById(R.id.search_btn).performClick();
        Intent results = shadowOf(search).getNextStartedActivity();
        // The keyword is passed on in lower case: Phuket becomes phuket.
        assertEquals(List.of(SearchResultActivity.class.getName(), "phuket"), List.of(results.getComponent().getClassName(), results.getStringExtra("key")));
        // The third place tag, Chiang Mai, opens its landing with the location's id, 12, and its
        // image URL.
        places.getChildAt(2).performClick();
        Intent landing = shadowOf(search).getNextStartedActivity();
        assertEquals(List.of(DestinationLandingActivity.class.getName(), "Chiang Mai", "12", "https://img.tours.example/locations/12.jpg"), List.of(
                landing.getComponent().getClassName(), landing.getStringExtra("TITLE"), landing.getStringExtra("id"), landing.getStringExtra("image")));
        tours.getChildAt(1).performClick();
        Intent details = shadowOf(search).getNextStartedActivity();
        assertEquals(List.of(TourDetailsActivity.class.getName(), "102", "Siam Niramit Show with Dinner"),
                List.of(details.getComponent().getClassName(), details.getStringExtra("id"), details.getStringExtra("TITLE")));
    }

    @Test
    public void noResultShowsItsCardWithTheHandpickedTours()
    {
        SearchResultActivity results = open("volcano");
        // Three titles appear even though nothing matched: the no-result card comes with the
        // handpicked tours listed beneath it, and the result count is hidden.
        waitFor(() -> titles(results).size() == 3);
        assertEquals("No Activity", text(results.findViewById(R.id.no_result_text_search_result)));
        assertEquals(List.of(View.VISIBLE, View.VISIBLE, View.GONE), List.of(results.findViewById(R.id.no_result_search_result).getVisibility(),
                results.findViewById(R.id.alternative_result_layout).getVisibility(), results.findViewById(R.id.result_count).getVisibility()));
        // The first handpicked card shows its rating with one decimal.
        assertEquals("5.0", text(((ViewGroup) results.findViewById(R.id.recycler_view_search_result)).getChildAt(0).findViewById(R.id.rating)));
    }

    @Test
    public void keywordReachesTheServerWhole()
    {
        SearchResultActivity results = open("volcano & lava #2");
        waitFor(() -> titles(results).size() == 3);
        // The keyword, with its spaces, ampersand and hash, reaches the server unchanged as a
        // single query value, so it was encoded rather than split apart.
        assertEquals("volcano & lava #2", last().query.get("keyword"));
    }

    @Test
    public void resultsAndTheirCountNarrowByCategoryAndDestinationChipsAndAChipTapRemovesItsFilter()
    {
        SearchResultActivity results = open("day");
        // categoryLabels and destinationLabels must be loaded before the category and destination
        // dialogs can list any choices.
        waitFor(() -> titles(results).size() == 4 && !results.categoryLabels.isEmpty() && !results.destinationLabels.isEmpty());
        assertEquals("4 Activities", text(results.findViewById(R.id.result_count)));
        assertEquals(List.of("Grand Palace and Wat Pho Walking Tour", "Phi Phi Islands Speedboat Day Trip", "Doi Suthep and Old City Temples",
                "Fushimi Inari and Arashiyama Day Tour"), titles(results));
        results.findViewById(R.id.cat_search_result_btn).performClick();
        choose("Water Activities");
        waitFor(() -> titles(results).equals(List.of("Phi Phi Islands Speedboat Day Trip")));
        results.findViewById(R.id.cat_search_result_btn).performClick();
        // Choosing Day Tours after Water Activities adds to the selection, and the list goes back
        // to four tours.
        choose("Day Tours");
        waitFor(() -> titles(results).size() == 4);
        results.findViewById(R.id.des_search_result_btn).performClick();
        // Choosing two destinations at once keeps the tours in either place.
        choose("Chiang Mai", "Phuket");
        waitFor(() -> titles(results).equals(List.of("Phi Phi Islands Speedboat Day Trip", "Doi Suthep and Old City Temples")));
        ViewGroup chips = results.findViewById(R.id.cat_set_recycle);
        // Chips list the categories first, then the destinations, each in the order they were
        // chosen.
        assertEquals(List.of("Water Activities", "Day Tours", "Chiang Mai", "Phuket"), texts(chips, R.id.cat_tag));
        results.findViewById(R.id.cat_search_result_btn).performClick();
        // The negative button and cancel both close their dialogs without changing the filters, so
        // the sort below runs with the filters intact.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        results.findViewById(R.id.des_search_result_btn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        results.findViewById(R.id.sort_by_search_result_btn).performClick();
        // Item 1 of the sort dialog is the price_asc order, as the query check in the filter test
        // confirms.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog().getListView()).performItemClick(1);
        waitFor(() -> titles(results).equals(List.of("Doi Suthep and Old City Temples", "Phi Phi Islands Speedboat Day Trip")));
        // Selected names reach the server as one string, each name followed by a comma, the
        // trailing one included.
        assertEquals(List.of("Water Activities,Day Tours,", "Chiang Mai,Phuket,"), List.of(last().query.get("categories"), last().query.get("locations")));
        // Tapping a chip removes its filter. The fourth chip is Phuket, so only the Chiang Mai
        // tour is left.
        chips.getChildAt(3).performClick();
        waitFor(() -> titles(results).equals(List.of("Doi Suthep and Old City Temples")));
        // The first chip is Water Activities. Removing it leaves Day Tours and Chiang Mai, both as
        // chips and in the query.
        chips.getChildAt(0).performClick();
        waitFor(() -> texts(chips, R.id.cat_tag).equals(List.of("Day Tours", "Chiang Mai")));
        assertEquals(List.of("Day Tours,", "Chiang Mai,"), List.of(last().query.get("categories"), last().query.get("locations")));
        // Clear removes every chip, brings back all four results and hides the chip row.
        results.findViewById(R.id.clear_cat_chips).performClick();
        waitFor(() -> titles(results).size() == 4);
        assertEquals(View.GONE, results.findViewById(R.id.cat_chips_layout).getVisibility());
    }

    @Test
    public void filterAndSortDialogsRerunTheSearchBehindTheSkeleton()
    {
        // commit writes the preference synchronously, so the filter's price labels read THB when
        // the screen opens.
        RuntimeEnvironment.getApplication().getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE).edit().putString("baseCurrency", "THB").commit();
        SearchResultActivity results = open("tour");
        waitFor(() -> titles(results).size() == 4 && results.loadingAnimation.getVisibility() == View.GONE);
        results.findViewById(R.id.filter_search_result_btn).performClick();
        AlertDialog filter = ShadowAlertDialog.getLatestAlertDialog();
        // For these results the price labels span 900 to 3900 THB.
        assertEquals(List.of("THB 900", "THB 3900"), List.of(text(filter.findViewById(R.id.price_min)), text(filter.findViewById(R.id.price_max))));
        // The tap lands at 3.5/5 of the rating bar's width, and the query later shows it as
        // minimumRating 4.
        tap(filter.findViewById(R.id.ratingView), 3.5f / 5);
        ((RangeSeekBar) filter.findViewById(R.id.sb_range_3)).setProgress(900, 2500);
        ((Checkable) filter.findViewById(R.id.pickup_service)).setChecked(true);
        // The positive button applies the rating, the 900 to 2500 price range and pickup together,
        // which drops the list to two tours.
        filter.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> titles(results).equals(List.of("Phi Phi Islands Speedboat Day Trip", "Doi Suthep and Old City Temples")));
        results.findViewById(R.id.sort_by_search_result_btn).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog().getListView()).performItemClick(1);
        // Right after a sort is chosen the shimmer skeleton is visible, and titles reports nothing
        // until it hides.
        assertEquals(View.VISIBLE, results.findViewById(R.id.shimmerSkeleton).getVisibility());
        waitFor(() -> titles(results).equals(List.of("Doi Suthep and Old City Temples", "Phi Phi Islands Speedboat Day Trip")));
        StubServer.Call call = last();
        // Checkboxes are sent as 1 or 0: pickup was ticked, so transport is 1; instant booking was
        // not, so it is 0.
        assertEquals(List.of("price_asc", "4", "900-2500", "1", "0"), List.of(call.query.get("sortBy"), call.query.get("minimumRating"),
                call.query.get("priceRange"), call.query.get("transport"), call.query.get("instantBooking")));
    }

    @Test
    public void failedSearchShowsTheErrorCardWhichRetries()
    {
        // Every search fails with status 500 until TourRoutes.register puts the normal routes
        // back.
        server.route("GET", "/api/v2/search", call -> { throw new StubServer.Fail(500, "Server Error"); });
        SearchResultActivity results = open("bangkok");
        View error = results.findViewById(R.id.error_search_result);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        // The skeleton is hidden on failure as well, so titles would report an empty list.
        assertEquals(View.GONE, results.findViewById(R.id.shimmerSkeleton).getVisibility());
        TourRoutes.register(server);
        error.performClick();
        // bangkok gives two results once the routes are restored.
        waitFor(() -> titles(results).size() == 2);
        assertEquals(View.GONE, error.getVisibility());
    }

    private static SearchResultActivity open(String keyword) { return Robolectric.buildActivity(SearchResultActivity.class, new Intent().putExtra("key", keyword)).setup().get(); }

    /**
     * Walks server.received backwards to the newest call whose path ends with /search. It needs at
     * least one such call to have been recorded.
     */
    private StubServer.Call last() { for (int i = server.received.size() - 1; ; i--) if (server.received.get(i).path.endsWith("/search")) return server.received.get(i); }

    /**
     * Returns an empty list while the skeleton shows, so a wait on the list's contents cannot pass
     * on cards from before the reload.
     */
    private static List<String> titles(SearchResultActivity results) { return results.findViewById(R.id.shimmerSkeleton).getVisibility() == View.VISIBLE ? List.of() : titles(results.findViewById(R.id.recycler_view_search_result)); }

    /** Ticks the named items of the latest multi-choice dialog, then OK. */
    static void choose(String... names)
    {
        // The main looper is idled so that the dialog's list is filled before it is searched.
        ListView items = ShadowAlertDialog.getLatestAlertDialog().getListView();
        shadowOf(Looper.getMainLooper()).idle();
        // Names are matched exactly against the list items, and a name that is not there is
        // skipped without error.
        for (String name : names) for (int i = 0; i < items.getCount(); i++) if (items.getItemAtPosition(i).equals(name)) shadowOf(items).performItemClick(i);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** A tap at that fraction of the view's width; a list's tour titles; each child's text, or that of its view with the id. */
    static void tap(View view, float at)
    {
        // Idling first lets the view be laid out, since the tap position is a fraction of its
        // width.
        shadowOf(Looper.getMainLooper()).idle();
        // Only an ACTION_UP event is sent, at half the view's height. For example, 3.5/5 of a
        // 200-pixel-wide bar lands at x 140.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, view.getWidth() * at, view.getHeight() / 2f, 0));
    }

    /**
     * A hidden list counts as empty.
     */
    static List<String> titles(ViewGroup list) { return list.getVisibility() == View.VISIBLE ? texts(list, R.id.tourTitle) : List.of(); }

    static List<String> texts(ViewGroup group, int id)
    {
        List<String> texts = new ArrayList<>();
        // An id of 0 means the children are the TextViews themselves.
        for (int i = 0; i < group.getChildCount(); i++) texts.add(text(id == 0 ? group.getChildAt(i) : group.getChildAt(i).findViewById(id)));
        return texts;
    }

    static String text(View view) { return ((TextView) view).getText().toString(); }
}
