/*
 * Search screen: on create it sets up the toolbar, queues two GET requests for popular locations
 * and featured tours on the app-wide request queue, then binds views and attaches one listener
 * object per event. A typed keyword is lowercased and sent to the results screen, while tag clicks
 * lead to a destination or tour page that replaces this screen. The listener classes hold this
 * activity and reach its package-private fields and final methods, so those members must stay
 * visible within the package.
 */
package bradavik.app.amujamu.Activity.MainPage;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.github.tommykw.tagview.TagView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import org.json.JSONObject;

import app.model.SearchItem;
import bradavik.app.amujamu.R;
import bradavik.app.amujamu.VolleySupport.AppController;

public class SearchActivity extends AppCompatActivity {
    TagView<SearchItem> destinationTagView;
    TagView<SearchItem> tourTagView;
    private Button searchButton;
    private Button showAllButton;
    private TextInputEditText searchEditText;
    private TextInputLayout searchInputLayout;
    ScrollView suggestionView;
    List<SearchItem> suggestedDestinations;
    List<SearchItem> suggestedTours;

    /**
     * Extras are keyed "TITLE", "id" and "image"; finish() drops this screen, so Back from the
     * destination page skips the search screen.
     */
    final void openDestination(String des, String id, String image) {
        Intent intent = new Intent(this, DestinationLandingActivity.class);
        intent.putExtra("TITLE", des);
        intent.putExtra("id", id);
        intent.putExtra("image", image);
        startActivity(intent);
        finish();
    }

    /**
     * The numeric id is sent as a string extra, e.g. 42 becomes "42", matching the string id
     * openDestination sends; this screen is also finished.
     */
    final void openTourDetails(String title, int id) {
        Intent i = new Intent(this, TourDetailsActivity.class);
        i.putExtra("id", id + "");
        i.putExtra("TITLE", title);
        startActivity(i);
        finish();
    }

    /**
     * Only an empty string is rejected: text is lowercased but not trimmed, so a keyword of spaces
     * still starts a search.
     */
    final void performSearch() {
        this.searchEditText.setError(null);
        String keyword = this.searchEditText.getText().toString().toLowerCase();
        if (TextUtils.isEmpty(keyword)) {
            this.searchInputLayout.setErrorEnabled(true);
            this.searchInputLayout.setError(getString(R.string.error_field_required));
            return;
        }
        // Unlike the tag paths, this screen is not finished, so Back from the results returns here
        // with the keyword still typed.
        this.searchInputLayout.setErrorEnabled(false);
        Intent searchResultIntent = new Intent(this, SearchResultActivity.class);
        searchResultIntent.putExtra("key", keyword);
        startActivity(searchResultIntent);
    }

    /**
     * Must run after setContentView, since every lookup reads the inflated layout; the end icon
     * and the search button each get their own SearchReloadClickListener, and destination and tour
     * tags get different listener types.
     */
    private void bindViews() {
        this.destinationTagView = findViewById(R.id.tag_view_des);
        this.tourTagView = findViewById(R.id.tag_view_tour_list);
        this.searchButton = findViewById(R.id.search_btn);
        this.showAllButton = findViewById(R.id.show_all_btn);
        this.searchEditText = findViewById(R.id.search_edit_text);
        this.searchInputLayout = findViewById(R.id.searchTextInputLayout);
        this.suggestionView = findViewById(R.id.suggestion);
        this.searchInputLayout.setEndIconOnClickListener(new SearchReloadClickListener(this));
        this.destinationTagView.setClickListener(new SearchTagClickListener(this));
        this.tourTagView.setClickListener(new SearchTagRemoveListener(this));
        this.searchButton.setOnClickListener(new SearchReloadClickListener(this));
        this.showAllButton.setOnClickListener(new SearchHandpickedClickListener(this));
        this.searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
        this.searchEditText.setOnLongClickListener(new SearchLongClickListener(this));
    }

    /**
     * "clipboard" is the value of Context.CLIPBOARD_SERVICE; only the first item of the primary
     * clip is pasted, and with no clip the field is left unchanged.
     */
    final void pasteFromClipboard() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService("clipboard");
        if (clipboard.hasPrimaryClip()) {
            this.searchEditText.setText(clipboard.getPrimaryClip().getItemAt(0).getText());
        }
    }

    public void loadPopularLocations(String url) {
        Request<JSONObject> jsonObjReq = new JsonObjectRequest(Request.Method.GET, url, null, new SearchResponseListener(this), new SearchErrorListener(this));
        // Volley's policy: 15000 ms first timeout, one retry, multiplier 1.0, so the retry's
        // timeout grows by 15000 × 1.0 to 30000 ms.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        // Both requests on this screen are queued under the same "json_obj_req" tag.
        AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req");
    }

    public void loadFeaturedTours(String url) {
        // Same request settings, tag and error listener as loadPopularLocations, but with its own
        // response listener.
        Request<JSONObject> jsonObjReq = new JsonObjectRequest(Request.Method.GET, url, null, new SearchFeaturedToursListener(this), new SearchErrorListener(this));
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req");
    }

    /**
     * Only calls the default behaviour, which closes this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Search");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new SearchBackClickListener(this));
        loadPopularLocations("https://backend.travelsite.example/api/v2/locations/popular");
        loadFeaturedTours("https://backend.travelsite.example/api/v2/tours/featured");
        bindViews();
    }
}
