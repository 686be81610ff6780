/*
 * Lets the user pick images from the device's shared image store, shown in a three-column grid.
 * onCreate finishes at once when the launching intent has no action; otherwise it creates the
 * image loader and then the views. setupViews turns on selection mode and the bottom bar only for
 * the action amujamu.ACTION_MULTIPLE_PICK. It then connects the item and OK-button listeners and
 * starts a scan thread holding this activity. loadImages queries MediaStore for file paths and
 * returns them with the highest id first.
 */
package bradavik.app.amujamu.Activity.SubPage;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.LocalGalleryAdapter;

import java.util.ArrayList;
import java.util.Collections;

import bradavik.app.amujamu.R;
import bradavik.app.amujamu.Support.BaseAppCompat;
import bradavik.app.amujamu.Support.ImageLoaderProvider;
import bradavik.app.amujamu.Support.TextToggleState;

public class CustomGalleryActivity extends BaseAppCompat {

    RecyclerView recyclerView;
    ImageView noMediaImage;
    Button okButton;
    LocalGalleryAdapter galleryAdapter;

    String action;
    Handler handler;

    /**
     * The query sorts by _ID ascending and the list is then reversed, so the highest id comes
     * first. A null or empty cursor gives an empty list. An exception is printed, and the items
     * gathered before it are still returned.
     */
    final ArrayList<TextToggleState> loadImages(){
        ArrayList<TextToggleState> imageItems = new ArrayList<>();
        try{

            String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};

            // managedQuery ties the cursor to this activity's lifecycle, which is why it is not
            // closed here.
            Cursor cursor = managedQuery( MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null,null, MediaStore.Images.Media._ID );
            if(cursor!=null && cursor.getCount() > 0){
                while( cursor.moveToNext() ) {
                    TextToggleState imageItem = new TextToggleState();
                    // Only the DATA path is kept; the _ID column is read only for sorting.
                    imageItem.text = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    imageItems.add(imageItem);
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        Collections.reverse(imageItems);
        return imageItems;
    }

    private void setupViews() {

        recyclerView = findViewById(R.id.recyclerView);
        noMediaImage = findViewById(R.id.imgNoMedia);
        okButton = findViewById(R.id.btnGalleryOk);
        // Created on the main thread, since setupViews runs from onCreate, so the Handler uses the
        // main looper.
        handler = new Handler();
        noMediaImage.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        galleryAdapter = new LocalGalleryAdapter(getApplicationContext());
        recyclerView.setAdapter(galleryAdapter);

        // action is non-null here because onCreate returns early when it is null.
        if (action.equalsIgnoreCase("amujamu.ACTION_MULTIPLE_PICK")) {
            findViewById(R.id.llBottomContainer).setVisibility(View.VISIBLE);
            galleryAdapter.setSelectionMode(true);
        } else {
            findViewById(R.id.llBottomContainer).setVisibility(View.GONE);
        }

        galleryAdapter.setItemClickListener(new CustomGalleryItemListener(this));
        okButton.setOnClickListener(new CustomGallerySubmitListener(this));
        // Started last, after the adapter and both listeners are in place.
        new CustomGalleryScanThread(this).start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.gallery);

        action = getIntent().getAction();
        // With no action there is no pick mode to choose, so the activity closes before any view
        // is set up.
        if (action == null) {
            finish();
            return;
        }

        // Runs before setupViews, so imageLoader is assigned before the scan thread starts.
        initImageLoader();
        setupViews();
    }

    public void initImageLoader() {
        imageLoader = ImageLoaderProvider.createImageLoader(self());
    }

    private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
}
