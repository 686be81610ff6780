/*
 * Lets a user rate a booked tour package, write a comment, attach photos and post it all as one
 * JSON review. onCreate reads the booking, tour and package ids from the launching intent and the
 * saved token from preferences, then wires the pick, submit and rating listeners. Picked photos
 * come back through onActivityResult as file paths in selectedImages. submitReview decodes,
 * compresses and Base64-encodes those paths only at send time, then builds the body for
 * postReview, which queues it on the shared Volley queue. showResultDialog builds the success or
 * failure dialog for a given outcome.
 */
package bradavik.app.amujamu.Activity.User;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.github.ornolfr.ratingview.RatingView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.LocalGalleryAdapter;
import app.booking.network.NoInternetDialog;
import bradavik.app.amujamu.R;
import bradavik.app.amujamu.Support.ImageLoaderProvider;
import bradavik.app.amujamu.Support.NetworkHelper;
import bradavik.app.amujamu.Support.TextToggleState;
import bradavik.app.amujamu.VolleySupport.AppController;

public class LeaveAReviewActivity extends AppCompatActivity {
    private ImageView tourImage;
    private ImageView uploadImage;
    private TextView tourTitle;
    private TextView packTitle;
    private TextView uploadImageTag;
    private RatingView ratingView;
    private EditText reviewText;
    private CheckBox anonymousCheckBox;
    private LinearLayout uploadImageButton;
    private Button submitButton;

    NetworkHelper networkHelper;
    NoInternetDialog noInternetDialog;
    LottieAnimationView loadingView;

    String tokenType;
    String accessToken;

    private String bookingId;
    private String tourId;
    private String tourName;
    private String tourImageUrl;
    private String packName;
    private String packId;
    /**
     * The rating starts at 5 and is pushed to the rating bar in onCreate, so an untouched form
     * submits five stars. submitReview refuses a value of 0.
     */
    int rating = 5;

    SharedPreferences preferences;

    /**
     * The multi-pick launch and the onActivityResult check must both use this code.
     */
    static final int REQUEST_IMAGE = 200;
    private Bitmap bitmap;

    private ProgressDialog progressDialog = null;

    /**
     * Holds the file paths of the most recent pick, one per TextToggleState text field.
     */
    ArrayList<TextToggleState> selectedImages = new ArrayList<>();
    ArrayList<TextToggleState> imageItems = new ArrayList<>();

    /**
     * This array is rebuilt on every submitReview call, so a second attempt carries no images left
     * over from the first.
     */
    private JSONArray encodedImages;

    RecyclerView recyclerView;
    LocalGalleryAdapter adapter;
    com.nostra13.universalimageloader.core.ImageLoader imageLoader;

    ViewSwitcher viewSwitcher;
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_a_review);

        setUpViews();

        uploadImageButton.setOnClickListener(new LeaveReviewPickClickListener(this));

        submitButton.setOnClickListener(new SubmitReviewClickListener(this));

        // The bar gets its starting value before the change listener is attached, so this initial
        // setRating does not reach ReviewRatingChangeListener.
        ratingView.setRating(rating);
        ratingView.setOnRatingChangedListener(new ReviewRatingChangeListener(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any permission result is handled here without checking the request code. The picker
        // opens only when the first entry was granted; a denial or an empty result does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(new Intent("amujamu.ACTION_MULTIPLE_PICK"), REQUEST_IMAGE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // Paths of the selected images
            String[] allPathArray = data.getStringArrayExtra("all_path");

            // A new list replaces the previous selection rather than appending to it.
            selectedImages = new ArrayList<>();

            for (String i : allPathArray) {
                TextToggleState item = new TextToggleState();
                item.text = i;
                selectedImages.add(item);
            }

            viewSwitcher.setVisibility(View.VISIBLE);
            viewSwitcher.setDisplayedChild(0);

            adapter.setItems(selectedImages);
            uploadImage.setImageResource(R.drawable.ic_cloud_done);

            // For example, picking three photos sets the tag to "Image Selected (3)" and swaps the
            // upload icon for the done icon.
            uploadImageTag.setText("Image Selected (" + selectedImages.size() + ")");
        }
    }

    private void setUpViews() {
        Toolbar toolbar = findViewById(R.id.toolbar_leave_review);
        toolbar.setTitle("Leave A Review");
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar here only because setSupportActionBar ran just
        // before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setElevation(0);
        toolbar.setNavigationOnClickListener(new LeaveReviewBackClickListener(this));

        Intent intent = getIntent();
        // The extras are read once at setup; a missing key leaves the matching field null.
        bookingId = intent.getStringExtra("booking_id");
        tourId = intent.getStringExtra("tourId");
        tourName = intent.getStringExtra("tourName");
        tourImageUrl = intent.getStringExtra("tourImage");
        packName = intent.getStringExtra("packName");
        packId = intent.getStringExtra("packId");

        networkHelper = new NetworkHelper(this);
        noInternetDialog = new NoInternetDialog(this);

        preferences = getSharedPreferences("AMUJAMU", MODE_PRIVATE);

        loadingView = findViewById(R.id.webView_leave_a_review);
        SharedPreferences prefs = getSharedPreferences("AMUJAMU", MODE_PRIVATE);
        String userInfo = prefs.getString("userInfo", "");
        tokenType = prefs.getString("token_type", "");
        // Both values default to an empty string when the keys are absent.
        accessToken = prefs.getString("access_token", "");

        tourImage = findViewById(R.id.tour_image);
        tourTitle = findViewById(R.id.tour_title);
        packTitle = findViewById(R.id.pack_title);
        uploadImageButton = findViewById(R.id.upload_image_btn);
        submitButton = findViewById(R.id.submit_user_review);
        uploadImageTag = findViewById(R.id.upload_image_tag);
        uploadImage = findViewById(R.id.upload_image_jmg);
        ratingView = findViewById(R.id.rating_leave_review);
        reviewText = findViewById(R.id.user_full_review);
        anonymousCheckBox = findViewById(R.id.user_review_check_box);

        tourTitle.setText(tourName);
        packTitle.setText(packName);

        // Picasso shows the main_image placeholder until the tour image loads.
        com.squareup.picasso.RequestCreator r = com.squareup.picasso.Picasso.with(this).load(tourImageUrl);
        r.placeholder(R.drawable.main_image);
        r.into(tourImage);
        initImageLoader();

        viewSwitcher = findViewById(R.id.viewSwitcher);
        recyclerView = findViewById(R.id.recyclerView);

        handler = new Handler();

        // Picked photos are previewed in five columns, with the adapter's selection mode switched
        // off.
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 5));
        adapter = new LocalGalleryAdapter(getApplicationContext());
        adapter.setSelectionMode(false);
        recyclerView.setAdapter(adapter);
    }

    /**
     * A rating of 0 hides the loader, shows a toast and sends nothing. Any other rating leads to
     * photo encoding, body assembly and a call to postReview.
     */
    final void submitReview() {
        String myCheckedText = reviewText.getText().toString();

        loadingView.setVisibility(View.VISIBLE);

        encodedImages = new JSONArray();

        if (rating == 0) {
            loadingView.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(), "Please rate your tour experience", Toast.LENGTH_SHORT).show();
        } else {
            if (selectedImages.size() > 0) {
                loadingView.setVisibility(View.VISIBLE);
                for (int i = 0; i < selectedImages.size(); i++) {
                    String path = selectedImages.get(i).text;
                    try {
                        // decodeFile returns null for a missing or unreadable file, so compress
                        // throws NullPointerException. That is caught, only that photo is skipped
                        // and the rest are still encoded.
                        bitmap = BitmapFactory.decodeFile(path);

                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        // Each photo is re-encoded as JPEG at quality 50 before Base64, in the
                        // order the paths were picked.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);

                        byte[] imageBytes = byteArrayOutputStream.toByteArray();
                        // Base64.DEFAULT inserts line breaks into long output, and those breaks go
                        // into the JSON string unchanged.
                        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
                        encodedImages.put(encodedImage);

                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            }

            try {
                JSONArray reviewArray = new JSONArray();
                JSONObject reviewNew = new JSONObject();
                // The body has the shape {"bookingId", "reviews":[{"tourId", "packageId",
                // "isAnonymous", "comment", "ratings":[{"questionId":1,"rating"}], "images"}]},
                // with one review. For example, four stars and two photos give ratings
                // [{"questionId":1,"rating":4}] and two Base64 strings in images.
                reviewNew.put("tourId", tourId);
                reviewNew.put("packageId", packId);
                if (anonymousCheckBox.isChecked()) {
                    reviewNew.put("isAnonymous", true);
                } else {
                    reviewNew.put("isAnonymous", false);
                }
                reviewNew.put("comment", myCheckedText);
                JSONArray rArray = new JSONArray();
                JSONObject ratingObject = new JSONObject();
                // Each review sends question id 1 as its only rating entry.
                ratingObject.put("questionId", 1);
                ratingObject.put("rating", rating);
                rArray.put(ratingObject);
                reviewNew.put("ratings", rArray);
                reviewNew.put("images", encodedImages);

                reviewArray.put(reviewNew);

                JSONObject object = new JSONObject();
                object.put("bookingId", bookingId);
                object.put("reviews", reviewArray);

                // The loading view stays visible from here until a listener or the dialog changes
                // it.
                postReview(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The body is posted through LeaveAReviewRequest, which receives this activity along with both
     * listeners.
     */
    private void postReview(JSONObject review) {
        String url = "https://manage.tourhub.example/api/v2/user/reviews/";
        Log.e("url", url);

        loadingView.setVisibility(View.VISIBLE);

        com.android.volley.Request<JSONObject> jsonObjReq = new LeaveAReviewRequest(this, com.android.volley.Request.Method.POST,
                url, review,
                new LeaveAReviewResponseListener(this),
                new LeaveAReviewErrorListener(this));

        // Adding request to request queue
        jsonObjReq.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(60000, 1, 1.0f));
        // The policy set above allows 60 seconds per attempt with one retry and a backoff
        // multiplier of 1, four times the limit MyReviewActivity uses.
        AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req");
    }

    /**
     * On success the message names userPointsWon and OK is bound to LeaveAReviewDialogListener;
     * for example, 20 points ends the message with "You have earned 20.". On failure userMessage
     * is shown with a Try Again button bound to LeaveAReviewCancelListener.
     */
    final void showResultDialog(boolean isSuccess, int userPointsWon, String userMessage) {
        String message = "";
        String actionText = "";
        DialogInterface.OnClickListener listener;

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);

        if (isSuccess) {
            message = "Your review has been submitted successfully. You have earned " + userPointsWon + ".";
            alertDialogBuilder.setTitle("Congratulation");
            alertDialogBuilder.setMessage(message);
            listener = new LeaveAReviewDialogListener(this);
            actionText = "OK";
        } else {
            alertDialogBuilder.setTitle("Sorry");
            alertDialogBuilder.setMessage(userMessage);
            listener = new LeaveAReviewCancelListener(LeaveAReviewActivity.this);
            actionText = "Try Again";
        }
        alertDialogBuilder.setPositiveButton(actionText, listener);
        // Back presses and outside taps cannot dismiss the dialog, so its one button is the way
        // out.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.create();
        alertDialogBuilder.show();
    }

    public void initImageLoader() {
        imageLoader = ImageLoaderProvider.createImageLoader(this);
    }

    /**
     * Below Android 6.0 storage access is granted at install time, so true is returned at once.
     * From 6.0 on, a missing grant raises the system prompt with request code 1 and returns false;
     * a grant then opens the picker from onRequestPermissionsResult.
     */
    public boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, 1);
                return false;
            }
        } else {
            return true;
        }
    }
}
