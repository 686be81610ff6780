/*
 * Tests the photo gallery grid, the full-screen viewer, the image slider fragment and the
 * featured-video button. Most screens are reached the way the app reaches them: start
 * TourDetailsActivity for a tour id, wait for it to load, click through and build the next
 * activity from the recorded intent. The tall h3000dp screen gives the layouts room, so the cells
 * and buttons checked here are laid out. Gallery failures are forced by replacing the gallery
 * route and undone with TourRoutes.register.
 */
package bradavik.app.amujamu.Activity.SubPage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.content.*;
import android.os.*;
import android.view.*;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;
import java.util.List;
import java.util.stream.Collectors;
import app.account.ImageSliderFragment;
import app.model.TokenHolder;
import bradavik.app.amujamu.Activity.MainPage.TourDetailsActivity;
import bradavik.app.amujamu.R;
import bradavik.app.amujamu.ServedTest;
import stubs.server.StubServer;
import stubs.server.TourRoutes;

/** The photo gallery, the full-screen viewer and image slider, and the featured video, reached from the tour details as the app does. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class GalleryTest extends ServedTest
{
    /**
     * Base of the image URLs the stub catalogue serves.
     */
    private static final String IMG = "https://img.tours.example/";

    @Test
    public void galleryShowsTheToursImagesAndATapOpensTheSliderAtThatImage()
    {
        PhotoGalleryActivity gallery = gallery("101");
        RecyclerView grid = gallery.findViewById(R.id.recycler_view_photo_gallery);
        // Tour 101 has two gallery images, so the wait ends when both cells are laid out.
        waitFor(() -> grid.getChildCount() == 2);
        // The tour's own image comes first, then the picture from a review.
        assertEquals(List.of(IMG + "tours/101.jpg", IMG + "reviews/1.jpg"), gallery.galleryImages.stream().map(TokenHolder::getToken).collect(Collectors.toList()));
        // Tapping the second cell opens the slider at index 1; the counter is 1-based, giving "2
        // of 2".
        ViewPager slider = tap(gallery, grid.getChildAt(1));
        assertEquals(1, slider.getCurrentItem());
        assertEquals("2 of 2", counter(gallery));
    }

    @Test
    public void noImagesShowTheirCardAndAFailedLoadTheRetryCardWhichReloads()
    {
        // Every gallery request fails with 500, so the load ends on the retry card with the
        // spinner hidden.
        server.route("GET", "/api/v2/tours/{id}/gallery", call -> { throw new StubServer.Fail(500, "Server Error"); });
        PhotoGalleryActivity gallery = gallery("101");
        View retry = gallery.findViewById(R.id.error_photo_gallery);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, gallery.findViewById(R.id.loading_photo_gallery).getVisibility());
        TourRoutes.register(server);
        // Registered after TourRoutes, this empty-array route is the one the retry gets, giving
        // the no-image card.
        server.route("GET", "/api/v2/tours/{id}/gallery", call -> StubServer.data(new com.google.gson.JsonArray()));
        retry.performClick();
        waitFor(() -> gallery.findViewById(R.id.no_image_photo_gallery).getVisibility() == View.VISIBLE);
        // With no images, both the retry card and the grid stay hidden.
        assertEquals(List.of(View.GONE, View.GONE), List.of(retry.getVisibility(), gallery.findViewById(R.id.recycler_view_photo_gallery).getVisibility()));
    }

    @Test
    public void offlineGalleryShowsTheDialogAndTheRetryCard()
    {
        offline();
        // Built directly with the id extra; offline, no request is sent and the dialog and retry
        // card show at once.
        PhotoGalleryActivity gallery = Robolectric.buildActivity(PhotoGalleryActivity.class, new Intent().putExtra("id", "101")).setup().get();
        assertEquals("No internet connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.error_photo_gallery).getVisibility());
        assertTrue(server.received.isEmpty());
    }

    @Test
    public void viewerAndSliderStartAtTheImageSentAndPageThrough()
    {
        String[] urls = {IMG + "reviews/1.jpg", IMG + "reviews/2.jpg", IMG + "reviews/3.jpg"};
        // Position 1 is the index the viewer must start at among the three URLs.
        ImageFullViewActivity full = Robolectric.buildActivity(ImageFullViewActivity.class, new Intent().putExtra("image_url", urls).putExtra("position", 1)).setup().get();
        ViewPager pager = full.findViewById(R.id.pager);
        assertEquals(List.of(3, 1), List.of(pager.getAdapter().getCount(), pager.getCurrentItem()));
        // The close button finishes the viewer.
        full.findViewById(R.id.close).performClick();
        assertTrue(full.isFinishing());

        PhotoGalleryActivity gallery = gallery("101");
        RecyclerView grid = gallery.findViewById(R.id.recycler_view_photo_gallery);
        waitFor(() -> grid.getChildCount() == 2);
        ViewPager slider = tap(gallery, grid.getChildAt(0));
        // The first cell opens the slider at 0, and the counter shows "1 of 2".
        assertEquals(List.of(0, "1 of 2"), List.of(slider.getCurrentItem(), counter(gallery)));
        // The counter follows the page change with no looper idle.
        slider.setCurrentItem(1);
        assertEquals("2 of 2", counter(gallery));
    }

    @Test
    public void playButtonHandsTheFeaturedVideoToThePlayerAndHidesWithoutOne()
    {
        TourDetailsActivity details = details("101");
        View play = details.findViewById(R.id.play_featured_video);
        // Tour 101 has a featured video, so the play button shows.
        assertEquals(View.VISIBLE, play.getVisibility());
        play.performClick();
        Intent video = shadowOf(details).getNextStartedActivity();
        assertEquals(YouTubeVideoActivity.class.getName(), video.getComponent().getClassName());
        YouTubeVideoActivity player = Robolectric.buildActivity(YouTubeVideoActivity.class, video).setup().get();
        // The player screen shows the video id it received in the intent.
        assertEquals("YouTube video Wp101walk00", ((TextView) player.findViewById(R.id.youtube_player)).getText().toString());
        // Tour 102 has no featured video, so its play button is hidden.
        assertEquals(View.GONE, details("102").findViewById(R.id.play_featured_video).getVisibility());
    }

    private TourDetailsActivity details(String id)
    {
        TourDetailsActivity details = Robolectric.buildActivity(TourDetailsActivity.class, new Intent().putExtra("id", id).putExtra("TITLE", "a tour")).setup().get();
        // The details screen loads from the stub server; full_content becoming visible marks the
        // end of that load.
        waitFor(() -> details.findViewById(R.id.full_content).getVisibility() == View.VISIBLE);
        return details;
    }

    /** As the tour details' gallery button opens it. */
    private PhotoGalleryActivity gallery(String id)
    {
        TourDetailsActivity details = details(id);
        // The gallery button's intent, carrying the tour id, is what the gallery is built from.
        details.findViewById(R.id.gallery_gate).performClick();
        return Robolectric.buildActivity(PhotoGalleryActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
    }

    /** A tap on the grid's cell, as its touch listener sees it; the slider it opens. */
    private static ViewPager tap(PhotoGalleryActivity gallery, View cell)
    {
        RecyclerView grid = gallery.findViewById(R.id.recycler_view_photo_gallery);
        // Cell left and top are relative to the grid, so adding 1 puts the touch just inside the
        // cell's top-left corner, in the grid's coordinates.
        float x = cell.getLeft() + 1, y = cell.getTop() + 1;
        // A down at 0 ms and an up at 10 ms at the same point form a tap rather than a scroll or
        // long press.
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        // Idling lets the fragment transaction that shows the slider commit before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        // The slider is the fragment under the tag "slideshow"; its ViewPager is what tests page
        // and read.
        ImageSliderFragment slider = (ImageSliderFragment) gallery.getSupportFragmentManager().findFragmentByTag("slideshow");
        return slider.getView().findViewById(R.id.viewpager_gallery);
    }

    private static String counter(PhotoGalleryActivity gallery)
    {
        // Reads the slider's count label, in "n of total" form.
        return ((TextView) gallery.getSupportFragmentManager().findFragmentByTag("slideshow").getView().findViewById(R.id.lbl_count)).getText().toString();
    }
}
