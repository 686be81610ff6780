/*
 * Tests TourListActivity under Robolectric against the stub server in two modes. One is the
 * handpicked list that the search screen's show-all button opens. The other is a location's tours,
 * which open builds for Phuket with id 17. In location mode each filter, chip tap, clear and sort
 * sends a new request, and the tests poll titles until the list matches. The helpers come from
 * SearchTest.
 */
package bradavik.app.amujamu.Activity.MainPage;

import static bradavik.app.amujamu.Activity.MainPage.SearchTest.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.*;
import android.widget.Checkable;
import com.jaygoo.widget.RangeSeekBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import java.util.List;
import bradavik.app.amujamu.R;
import bradavik.app.amujamu.ServedTest;
import stubs.server.StubServer;
import stubs.server.TourRoutes;

/** The tour list: handpicked tours, or a location's tours with filters, sort, reset and retry. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class TourListTest extends ServedTest
{
    @Test
    public void showAllOnTheSearchScreenListsTheHandpickedTours()
    {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Show all starts an intent that is replayed into the list activity, so the list gets the
        // real extras.
        search.findViewById(R.id.show_all_btn).performClick();
        TourListActivity list = Robolectric.buildActivity(TourListActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        waitFor(() -> titles(list.findViewById(R.id.recycler_view_tour_list)).size() == 3);
        assertEquals(List.of("Grand Palace and Wat Pho Walking Tour", "Siam Niramit Show with Dinner", "Phi Phi Islands Speedboat Day Trip"),
                titles(list.findViewById(R.id.recycler_view_tour_list)));
        assertEquals("3 Activities", text(list.findViewById(R.id.result_count)));
        View phiPhi = ((ViewGroup) list.findViewById(R.id.recycler_view_tour_list)).getChildAt(2);
        // The third handpicked tour, Phi Phi, shows neither the video badge nor the thunder icon.
        assertEquals(List.of(View.GONE, View.GONE), List.of(phiPhi.findViewById(R.id.video_available).getVisibility(), phiPhi.findViewById(R.id.thunder).getVisibility()));
        // The button group is hidden in handpicked mode.
        assertEquals(View.GONE, list.findViewById(R.id.button_group).getVisibility());
    }

    @Test
    public void locationToursFilterByCategoryPriceAndRatingThenResetAndSort()
    {
        TourListActivity list = open();
        ViewGroup tours = list.findViewById(R.id.recycler_view_tour_list), chips = list.findViewById(R.id.cat_set_recycle);
        // categoryNames must be loaded before the category dialog can offer Transfers.
        waitFor(() -> titles(tours).size() == 2 && !list.categoryNames.isEmpty());
        list.findViewById(R.id.cat_search_result_btn).performClick();
        choose("Transfers");
        waitFor(() -> titles(tours).equals(List.of("Phuket Airport to Patong Private Transfer")));
        assertEquals(List.of("Transfers"), texts(chips, R.id.cat_tag));
        // Tapping the only chip clears the category filter and hides the chip row.
        chips.getChildAt(0).performClick();
        waitFor(() -> titles(tours).size() == 2);
        assertEquals(View.GONE, list.findViewById(R.id.cate_chips_layout).getVisibility());
        list.findViewById(R.id.filter_search_result_btn).performClick();
        AlertDialog filter = ShadowAlertDialog.getLatestAlertDialog();
        // A tap at 3.5/5 of the bar's width is sent as minimumRating 4, as the query check below
        // shows.
        tap(filter.findViewById(R.id.ratingView), 3.5f / 5);
        ((RangeSeekBar) filter.findViewById(R.id.sb_range_3)).setProgress(2000, 3900);
        ((Checkable) filter.findViewById(R.id.full_day_tour)).setChecked(true);
        filter.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> titles(tours).equals(List.of("Phi Phi Islands Speedboat Day Trip")));
        // The last request the server received is the filtered one, and its rating, price range
        // and fullDay values are checked.
        StubServer.Call call = server.received.get(server.received.size() - 1);
        assertEquals(List.of("4", "2000-3900", "1"), List.of(call.query.get("minimumRating"), call.query.get("priceRange"), call.query.get("fullDay")));
        // cat_clear_btn resets the rating, price and full-day filters, which brings back both
        // tours.
        list.findViewById(R.id.cat_clear_btn).performClick();
        waitFor(() -> titles(tours).size() == 2);
        list.findViewById(R.id.sort_by_search_result_btn).performClick();
        // Sort item 1 puts the transfer ahead of the speedboat trip.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog().getListView()).performItemClick(1);
        waitFor(() -> titles(tours).equals(List.of("Phuket Airport to Patong Private Transfer", "Phi Phi Islands Speedboat Day Trip")));
    }

    @Test
    public void failedListShowsTheRetryCardWhichReloads()
    {
        // The location's tours route fails with status 500 until register restores it.
        server.route("GET", "/api/v2/locations/{id}/tours", call -> { throw new StubServer.Fail(500, "Server Error"); });
        TourListActivity list = open();
        View retry = list.findViewById(R.id.no_result_more_tours);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        TourRoutes.register(server);
        retry.performClick();
        waitFor(() -> titles(list.findViewById(R.id.recycler_view_tour_list)).size() == 2);
        assertEquals(View.GONE, retry.getVisibility());
    }

    /** Phuket's tours, as its destination page's show-all button opens them. */
    private static TourListActivity open()
    {
        return Robolectric.buildActivity(TourListActivity.class, new Intent().putExtra("TITLE", "Phuket").putExtra("id", "17")).setup().get();
    }
}
