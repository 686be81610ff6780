/*
 * Tests leaving a review with pictures chosen in CustomGalleryActivity, and showing the user's
 * stored review in MyReviewActivity. The server only accepts a review once the booking's tour date
 * is past, which taken() sets on the server's copy, and leave() builds the intent the review
 * screen expects. The picker lists images through the media store, which pictures() answers from
 * two small JPEG files in the cache directory. The gallery's result is carried back to the review
 * screen by hand. Submitted reviews are then checked on the server side through mine().
 */
package bradavik.app.amujamu.Activity.User;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.*;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.*;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import bradavik.app.amujamu.Activity.SubPage.CustomGalleryActivity;
import bradavik.app.amujamu.R;
import stubs.server.StubServer;

/** Leaving a review with pictures from the photo picker, and the user's own review. */
@RunWith(RobolectricTestRunner.class)
public class ReviewTest extends UserTest
{
    @Test
    public void starsCommentAnonymityAndPickedPicturesAreSubmittedAndEarnPoints() throws IOException
    {
        signIn("anna@example.com");
        // Booked, paid, and then moved to a past tour date, so the server accepts the review.
        String id = taken(pay(book()));
        LeaveAReviewActivity review = Robolectric.buildActivity(LeaveAReviewActivity.class, leave(id)).setup().get();
        assertEquals("Speedboat with lunch", text(review, R.id.pack_title));
        // The media store provider has to be registered before the picker opens, so that its query
        // finds the two files.
        pictures();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(review, R.id.upload_image_btn);
        ShadowActivity.IntentForResult pick = shadowOf(review).getNextStartedActivityForResult();
        // The review screen starts the picker with request code 200.
        assertEquals(200, pick.requestCode);
        // The gallery is built from a copy of the picker intent, which leaves the recorded intent
        // untouched for the result delivery below.
        CustomGalleryActivity gallery = Robolectric.buildActivity(CustomGalleryActivity.class, new Intent(pick.intent)).setup().get();
        RecyclerView grid = gallery.findViewById(R.id.recyclerView);
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        // Clicking each cell's container selects both pictures.
        for (int i = 0; i < 2; i++) row(grid, i).findViewById(R.id.container).performClick();
        click(gallery, R.id.btnGalleryOk);
        assertTrue(gallery.isFinishing());
        // The gallery's result code and data are handed back to the review screen, which then
        // shows the count of selected images.
        shadowOf(review).receiveResult(pick.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        assertEquals("Image Selected (2)", text(review, R.id.upload_image_tag));

        View stars = review.findViewById(R.id.rating_leave_review);
        stars.measure(500, 100);
        stars.layout(0, 0, 500, 100);
        // The rating bar needs a size before a touch can map to stars: lifting at x 350 on a
        // 500-pixel bar is 70% of five stars, or 3.5, and the saved rating comes out as 4.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 350, 50, 0));
        type(review, R.id.user_full_review, "Clear water, friendly crew.");
        // Checking this box posts the review anonymously, so the saved name is Anonymous.
        click(review, R.id.user_review_check_box);
        click(review, R.id.submit_user_review);
        // The dialog states the 20 points the server awards, and pressing its positive button
        // finishes the screen.
        assertEquals("Your review has been submitted successfully. You have earned 20.", shadowOf(dialog("Congratulation")).getMessage());
        tap("Congratulation", DialogInterface.BUTTON_POSITIVE);
        assertTrue(review.isFinishing());

        JsonObject saved = mine();
        assertEquals("Anonymous 4 Clear water, friendly crew. 2", saved.get("name").getAsString() + " " + saved.get("rating") + " "
                + saved.get("comments").getAsString() + " " + saved.getAsJsonArray("images").size());
        // After the review, the server marks the package as reviewed in the booking and raises the
        // profile's reward points to 20.
        assertTrue(call("GET", "/api/v2/user/mybookings/" + id, null).getAsJsonObject("data").getAsJsonArray("tours").get(0).getAsJsonObject()
                .getAsJsonArray("packages").get(0).getAsJsonObject().get("isReviewed").getAsBoolean());
        assertEquals(20, call("GET", "/api/v2/user/myprofile", null).getAsJsonObject("data").get("rewardPoints").getAsInt());
    }

    @Test
    public void reviewBeforeTheTourIsRefusedWithTheServersReasonAndOfflineShowsTheDialog()
    {
        signIn("anna@example.com");
        // The booking is paid but its tour date is unchanged, so the server refuses the review
        // with its reason, and closing the dialog leaves the screen open.
        LeaveAReviewActivity review = Robolectric.buildActivity(LeaveAReviewActivity.class, leave(pay(book()))).setup().get();
        click(review, R.id.submit_user_review);
        assertEquals("You can review this package after your tour.", shadowOf(dialog("Sorry")).getMessage());
        tap("Sorry", DialogInterface.BUTTON_POSITIVE);
        assertFalse(review.isFinishing());
        offline();
        click(review, R.id.submit_user_review);
        dialog("No internet connection");
    }

    @Test
    public void myReviewShowsTheStoredReviewAfterAnOfflineRetryAndAPictureOpensTheSlider()
    {
        signIn("anna@example.com");
        String id = taken(pay(book()));
        // A non-anonymous review with one rating of 5 and one image string is posted through the
        // API first, so the stored name becomes the first name plus the last initial.
        call("POST", "/api/v2/user/reviews", "{\"bookingId\":\"" + id + "\",\"reviews\":[{\"tourId\":\"201\",\"packageId\":\"2011\",\"isAnonymous\":false,"
                + "\"comment\":\"Great day out.\",\"ratings\":[{\"questionId\":1,\"rating\":5}],\"images\":[\"/9j/4AAQ\\nSkZJRg==\"]}]}");
        // Going offline before the screen opens makes the first load fail with the no-connection
        // dialog; after going back online, tapping the retry card loads the review.
        offline();
        MyReviewActivity shown = Robolectric.buildActivity(MyReviewActivity.class, new Intent().putExtra("bookingId", id).putExtra("tourName", "Phi Phi")
                .putExtra("tourImage", "x").putExtra("packName", "Speedboat with lunch").putExtra("packId", "2011")).setup().get();
        dialog("No internet connection");
        online();
        shown.noResultCard.performClick();
        waitFor(() -> shown.commentView.length() > 0);
        // The date shown is today's, in dd MMM yyyy form, because the review was just created.
        assertEquals("5 Great day out. " + new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(new Date()),
                shown.userRating.getText() + " " + shown.commentView.getText() + " " + shown.dateTime.getText());
        assertEquals("Anna L.", mine().get("name").getAsString());

        RecyclerView images = shown.findViewById(R.id.recycler_view_review_image);
        assertEquals(1, images.getAdapter().getItemCount());
        View picture = row(images, 0);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point inside the first picture make a tap on the list, and
        // idling afterwards lets the slideshow fragment be added.
        images.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, picture.getLeft() + 5, picture.getTop() + 5, 0));
        images.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, picture.getLeft() + 5, picture.getTop() + 5, 0));
        idle();
        DialogFragment slider = (DialogFragment) shown.getSupportFragmentManager().findFragmentByTag("slideshow");
        assertEquals(0, slider.getArguments().getInt("position"));
        // The slider opens at position 0 and receives the screen's own image list object, as
        // assertSame checks.
        assertSame(shown.tokenHolders, slider.getArguments().getSerializable("images"));
    }

    @Test
    public void myReviewThatFailsToLoadShowsTheRetryCard()
    {
        signIn("anna@example.com");
        // Replacing the review route with a 500 failure makes loading end with the retry card
        // shown instead of the review.
        server.route("GET", "/api/v2/user/mybookings/{bookingId}/package/{packId}/review", c -> {
            throw new StubServer.Fail(500, "Server Error");
        });
        MyReviewActivity shown = Robolectric.buildActivity(MyReviewActivity.class, new Intent().putExtra("bookingId", "1").putExtra("packId", "2011")).setup().get();
        waitFor(() -> shown.loadingView.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, shown.noResultCard.getVisibility());
    }

    /** The leave-review screen as the bookings list's package row opens it. */
    private static Intent leave(String id)
    {
        // Matches the extras that the details screen's review button sends, as checked in
        // BookingDetailsTest.
        return new Intent().putExtra("booking_id", id).putExtra("tourId", "201").putExtra("packId", "2011").putExtra("packName", "Speedboat with lunch")
                .putExtra("tourName", "Phi Phi Islands Speedboat Day Trip").putExtra("tourImage", "https://img.tours.example/tours/201.jpg");
    }

    /** Moves the booking's tour date into the past: the tour has taken place. */
    private String taken(String id)
    {
        // Any date before today serves; the server only needs the tour to be over.
        booking(id).getAsJsonArray("tours").get(0).getAsJsonObject().addProperty("date", "2024-05-01");
        return id;
    }

    /** The review the user left, as the server keeps it. */
    private JsonObject mine()
    {
        // The newest review is the last element of the catalogue's reviews array.
        return server.catalogue.getAsJsonArray("reviews").get(server.catalogue.getAsJsonArray("reviews").size() - 1).getAsJsonObject();
    }

    /** Two pictures on the device, listed by the media store as the picker queries it. */
    private static void pictures() throws IOException
    {
        // The columns are DATA then _ID, matching each row added below: the file path, then the id
        // 1 or 2.
        MatrixCursor rows = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID});
        for (int i = 1; i <= 2; i++)
        {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file))
            {
                // An 8 by 8 bitmap compressed as JPEG gives each file real image content for the
                // picker to load.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            rows.addRow(new Object[] {file.getPath(), i});
        }
        // The provider returns the same cursor for every query, whatever the selection or order,
        // and does nothing for insert, update or delete.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider()
        {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) { return rows; }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues values) { return null; }
            public int delete(Uri uri, String selection, String[] args) { return 0; }
            public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
    }

}
