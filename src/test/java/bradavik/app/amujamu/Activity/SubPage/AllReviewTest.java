/*
 * Tests the all-reviews screen for tour 301, whose reviews the server sends in pages. A @Before
 * step enlarges the stub catalogue so that paging can be seen. The test then checks the first page
 * of 20, the second request that brings the last 4, and a picture tap that opens the full-screen
 * viewer at the tapped picture.
 */
package bradavik.app.amujamu.Activity.SubPage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.content.Intent;
import android.os.Looper;
import android.view.*;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.gson.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import java.util.List;
import bradavik.app.amujamu.R;
import bradavik.app.amujamu.ServedTest;
import stubs.server.StubServer;

/** All reviews of a tour, paged by the server, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class AllReviewTest extends ServedTest
{
    /**
     * Prefix of the three picture URLs; the viewer intent must list them in this order.
     */
    private static final String X = "https://img.tours.example/reviews/x";

    /** Tour 301 gets 23 more reviews (24 in all); the newest carries three pictures. */
    @Before
    public void manyReviews()
    {
        // server.catalogue is the stub server's live JSON, so changes made here show up in its
        // responses.
        JsonArray reviews = server.catalogue.getAsJsonArray("reviews");
        for (int i = 1; i <= 23; i++)
        {
            // The review at index 5 is the template; deepCopy keeps each copy and the template
            // independent, and the copies keep every field not overwritten below.
            JsonObject review = reviews.get(5).getAsJsonObject().deepCopy();
            // Ids 101 to 123 keep the copies distinct from each other.
            review.addProperty("id", 100 + i);
            review.addProperty("name", "Guest " + i);
            // %02d pads the day to two digits (i=3 gives 03), so date order follows i and "Guest
            // 23" is the newest review.
            review.addProperty("reviewDateTime", String.format("2024-06-%02d 10:00", i));
            // Only the last copy gets pictures; Gson's parseString reads in lenient mode, which
            // accepts the single-quoted JSON.
            if (i == 23) review.add("images", JsonParser.parseString("[{'src': '" + X + "1.jpg'}, {'src': '" + X + "2.jpg'}, {'src': '" + X + "3.jpg'}]"));
            reviews.add(review);
        }
    }

    @Test
    public void reviewsLoadAPageAndMoreOnScrollAndAnImageOpensTheViewerThere()
    {
        AllReviewActivity all = open();
        RecyclerView list = all.findViewById(R.id.recycler_view_review);
        // 20 items means only the first page has loaded.
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        // The header shows the server's total of 24 although only 20 reviews are loaded.
        assertEquals("24 Reviews", ((TextView) all.findViewById(R.id.total_review_count)).getText().toString());
        // The newest review comes first, so the list is ordered newest first.
        assertEquals("Guest 23", ((TextView) list.getChildAt(0).findViewById(R.id.user_name_review)).getText().toString());
        // Scrolling to the last loaded row makes the screen request the next page.
        list.scrollToPosition(19);
        waitFor(() -> list.getAdapter().getItemCount() == 24);
        StubServer.Call page = server.received.get(server.received.size() - 1);
        // The page request asks for offset 20 and limit 20, and gets the remaining 4.
        assertEquals(List.of("20", "20"), List.of(page.query.get("offset"), page.query.get("limit")));
        list.scrollToPosition(0);
        // After scrolling back, idling lays the first row out again before its picture list is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup pictures = list.getChildAt(0).findViewById(R.id.recycler_view_review_image);
        pictures.getChildAt(2).performClick();
        Intent viewer = shadowOf(all).getNextStartedActivity();
        assertEquals(ImageFullViewActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer receives all three pictures of the review, not just the tapped one.
        assertArrayEquals(new String[] {X + "1.jpg", X + "2.jpg", X + "3.jpg"}, viewer.getStringArrayExtra("image_url"));
        ImageFullViewActivity full = Robolectric.buildActivity(ImageFullViewActivity.class, viewer).setup().get();
        // The viewer opens at index 2, the third picture that was tapped.
        assertEquals(2, ((ViewPager) full.findViewById(R.id.pager)).getCurrentItem());
    }

    /** As the tour's "read all reviews" button opens it. */
    private static AllReviewActivity open() { return Robolectric.buildActivity(AllReviewActivity.class, new Intent().putExtra("id", "301")).setup().get(); }
}
