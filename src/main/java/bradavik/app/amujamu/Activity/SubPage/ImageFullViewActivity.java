package bradavik.app.amujamu.Activity.SubPage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;

import app.adapter.RemoteImagePagerAdapter;
import app.model.TextValue;

import java.util.ArrayList;

import bradavik.app.amujamu.R;

public class ImageFullViewActivity extends AppCompatActivity {

    Button closeButton;
    private ViewPager pager;
    private static int imageCount;

    private ArrayList<TextValue> imageItems;

    /**
     * This 50-slot array is replaced in onCreate by the intent's array, whatever its length.
     */
    String[] imageUrls = new String[50];

    int startPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set the layout for the activity
        setContentView(R.layout.activity_image_full_view);

        // Hide the status bar
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);

        // Retrieve image URLs and position from the Intent
        Intent intent = getIntent();
        // The "image_url" extra is required: a missing extra yields null, and the loop below then
        // throws NullPointerException.
        imageUrls = intent.getStringArrayExtra("image_url");
        // The start index is read from the extra named "position"; without it the viewer starts at
        // index 0.
        startPosition = intent.getIntExtra("position", 0);

        // Initialize close button and set click listener
        closeButton = findViewById(R.id.close);
        closeButton.setOnClickListener(new ImageFullViewCloseListener(this));

        // Create a list of TextValue objects from the image URLs
        imageItems = new ArrayList<>();
        for (String imageUrl : imageUrls) {
            TextValue textValue = new TextValue();
            textValue.setText(imageUrl);
            imageItems.add(textValue);
        }

        // Initialize ViewPager and set the adapter
        pager = findViewById(R.id.pager);
        pager.setAdapter(new RemoteImagePagerAdapter(ImageFullViewActivity.this, imageItems, startPosition));
        pager.setCurrentItem(startPosition); // Set to starting image

        // Set up CirclePageIndicator for pagination
        CirclePageIndicator indicator = findViewById(R.id.indicator);
        indicator.setViewPager(pager);
        final float density = getResources().getDisplayMetrics().density;
        // A 5 dp radius converted to pixels, e.g. a density of 2.0 gives 10 px.
        indicator.setRadius(5 * density);
        imageCount = imageItems.size(); // Store total number of images
    }
}
