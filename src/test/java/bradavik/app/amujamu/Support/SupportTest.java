/*
 * Robolectric tests of support classes that need no server: the separate first-launch flags, the
 * store of tours opened while signed out, and the endless-scroll listener's paging. laidOut gives
 * each RecyclerView a real measure and layout of 100 x 1000 pixels, so its rows exist as children
 * that can be clicked or counted. The Rows adapter makes blank rows 100 pixels high, so ten of
 * them fill the screen.
 */
package bradavik.app.amujamu.Support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.adapter.TourListAdapter;
import app.model.HotelRoom;
import bradavik.app.amujamu.Support.prefs.BookingLaunchPrefs;
import bradavik.app.amujamu.Support.prefs.HomeLoginSuggestionPrefs;
import bradavik.app.amujamu.Support.prefs.WelcomePrefs;

@RunWith(RobolectricTestRunner.class)
public class SupportTest
{
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void firstLaunchFlagsAreKeptApart()
    {
        // A fresh install reports a first launch for each of the three flags.
        WelcomePrefs welcome = new WelcomePrefs(context);
        assertTrue(welcome.isFirstTimeLaunch());
        welcome.setFirstTimeLaunch(false);
        assertFalse(new WelcomePrefs(context).isFirstTimeLaunch());
        // Turning the welcome flag off leaves the other two flags unchanged.
        assertTrue(new HomeLoginSuggestionPrefs(context).isFirstTimeLaunch());
        assertTrue(new BookingLaunchPrefs(context).isFirstTimeLaunch());
    }

    @Test
    public void aTourOpenedWhileSignedOutIsKeptOncePerId()
    {
        TourListAdapter adapter = new TourListAdapter();
        // One object fills both rows, so the two taps open the same tour.
        HotelRoom tour = new Gson().fromJson("{\"capacity\":7,\"code\":\"Temple walk\"}", HotelRoom.class);
        adapter.setTours(List.of(tour, tour), Robolectric.buildActivity(Activity.class).setup().get());
        RecyclerView list = laidOut(adapter);
        // The children exist only because laidOut measured and laid out the list.
        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();
        // A new TourStorage reads back from the context, so the single result shows the second tap
        // added no duplicate.
        List<HotelRoom> tours = new TourStorage().loadTours(context);
        assertEquals(1, tours.size());
        assertEquals("Temple walk", tours.get(0).getCode());
    }

    @Test
    public void endlessScrollAsksForEachPageOnce()
    {
        // Twelve rows of 100 pixels in a 1000-pixel list leave rows 0 to 9 on screen.
        Rows rows = new Rows(12);
        RecyclerView list = laidOut(rows);
        LinearLayoutManager layoutManager = (LinearLayoutManager) list.getLayoutManager();

        List<Integer> pages = new ArrayList<>();
        EndlessRecyclerViewScrollListener listener = new EndlessRecyclerViewScrollListener(layoutManager)
        {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view)
            {
                pages.add(page);
            }
        };
        // onScrolled is called directly with a downward dy of 10; the list itself does not move.
        listener.onScrolled(list, 0, 10);
        listener.onScrolled(list, 0, 10);
        // The repeated scroll with an unchanged row count must not ask for page 1 again.
        assertEquals(List.of(1), pages);

        rows.count = 40;
        rows.notifyDataSetChanged();
        // Laying out again makes the layout manager see the new count of 40.
        list.layout(0, 0, 100, 1000);
        listener.onScrolled(list, 0, 10);
        // With 40 rows and still only the first ten on screen, the test expects no further page.
        assertEquals(List.of(1), pages);
    }

    private RecyclerView laidOut(RecyclerView.Adapter<?> adapter)
    {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100, 1000);
        return list;
    }

    /**
     * count is mutable so a test can grow the list and notify the adapter.
     */
    static class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {
        int count;

        Rows(int count)
        {
            this.count = count;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View row = new View(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
            // ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(row) { };
        }

        /**
         * The rows are blank views, so there is nothing to bind.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
        {
        }

        @Override
        public int getItemCount()
        {
            return count;
        }
    }
}
