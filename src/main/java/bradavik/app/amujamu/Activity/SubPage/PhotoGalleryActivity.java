/*
 * Reads the tour id from the launching intent, then builds a 3-column grid backed by
 * galleryImages. It ends by clicking the error view, whose listener either handles the offline
 * case or calls loadGalleryImages. loadGalleryImages shows the loading animation, empties the list
 * and queues a GET for that tour's gallery. PhotoGalleryResponseListener and
 * PhotoGalleryErrorListener receive the result. A tap on a grid cell goes through
 * GalleryTouchListener to PhotoGalleryItemClickListener.
 */
package bradavik.app.amujamu.Activity.SubPage;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;

import app.adapter.GalleryAdapter;
import app.booking.network.NoInternetDialog;
import app.model.TokenHolder;
import bradavik.app.amujamu.R;
import bradavik.app.amujamu.Support.NetworkHelper;
import bradavik.app.amujamu.VolleySupport.AppController;

/**
 * Photo grid of one tour (extra "id"); a tap opens the slideshow at that photo.
 */
public class PhotoGalleryActivity extends AppCompatActivity {

    /**
     * This is null when the launching intent has no "id" extra.
     */
    String tourId;
    /**
     * This same list instance is handed to GalleryAdapter in onCreate and emptied at the start of
     * each load.
     */
    ArrayList<TokenHolder> galleryImages = new ArrayList<>();
    GalleryAdapter galleryAdapter;
    RecyclerView galleryRecyclerView;
    View noImageLayout, loadingAnimation, errorLayout;
    NetworkHelper connectionChecker;
    NoInternetDialog noConnectionHandler;

    final void loadGalleryImages(String tourId) {
        loadingAnimation.setVisibility(View.VISIBLE);
        // Clearing before the request means a retry starts again from an empty list.
        galleryImages.clear();
        // The id is concatenated into the path. A null tourId puts the text "null" into the URL.
        String url = "https://manage.tourvista.example/api/v2/tours/" + tourId + "/gallery";
        AppController.getInstance().addToRequestQueue(new JsonObjectRequest(Request.Method.GET, url, null,
                new PhotoGalleryResponseListener(this), new PhotoGalleryErrorListener(this)), "json_obj_req");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_gallery);
        tourId = getIntent().getStringExtra("id");

        Toolbar toolbar = findViewById(R.id.toolbar_photo_gallery);
        toolbar.setTitle("Photos");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new PhotoGalleryBackListener(this));

        connectionChecker = new NetworkHelper(this);
        noConnectionHandler = new NoInternetDialog(this);
        loadingAnimation = findViewById(R.id.loading_photo_gallery);
        noImageLayout = findViewById(R.id.no_image_photo_gallery);
        errorLayout = findViewById(R.id.error_photo_gallery);
        // The error view doubles as the retry button and runs the same offline or online path as
        // the first load.
        errorLayout.setOnClickListener(new PhotoGalleryToggleListener(this));

        galleryAdapter = new GalleryAdapter(this, galleryImages);
        galleryRecyclerView = findViewById(R.id.recycler_view_photo_gallery);
        // Three images per row.
        galleryRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        galleryRecyclerView.setAdapter(galleryAdapter);
        galleryRecyclerView.addOnItemTouchListener(new GalleryAdapter.GalleryTouchListener(this, galleryRecyclerView, new PhotoGalleryItemClickListener(this)));

        // The retry listener holds the offline and online paths.
        errorLayout.performClick();
    }
}
