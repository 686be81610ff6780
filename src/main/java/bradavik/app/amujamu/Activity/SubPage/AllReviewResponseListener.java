/*
 * Success handler for paged review requests that turns each entry into a ReviewItem with its
 * TokenHolder image list. The lists are created and bound to the adapter on the first call only,
 * so later pages append to the same lists and the adapter shows them after notifyDataSetChanged.
 * activity.offset grows by the count actually received, and the retry on the no-result card passes
 * it to loadReviews.
 */
package bradavik.app.amujamu.Activity.SubPage;

import android.view.View;

import com.android.volley.Response;

import app.model.ReviewItem;
import app.model.TokenHolder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Appends one page of reviews ("data" array; "meta.total" is the count of all reviews) to the list
 * and the adapter, and collects every review image for the gallery section.
 */
class AllReviewResponseListener implements Response.Listener<JSONObject> {

    final AllReviewActivity activity;

    AllReviewResponseListener(AllReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        // A null reviews list marks the first page; reviewItems is created at the same moment, so
        // the gallery sees either null or a list.
        if (activity.reviews == null) {
            activity.reviews = new ArrayList<>();
            activity.reviewItems = new ArrayList<>();
            activity.adapter.setData(activity.reviews, activity);
        }
        try {
            JSONArray data = response.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject review = data.getJSONObject(i);
                String name = review.getString("name");
                ArrayList<TokenHolder> images = new ArrayList<>();
                // A review missing images or any required field throws and ends the page: reviews
                // added before it stay, but offset and the count are not updated.
                JSONArray imagesArray = review.getJSONArray("images");
                for (int j = 0; j < imagesArray.length(); j++) {
                    images.add(new TokenHolder(imagesArray.getJSONObject(j).getString("src")));
                }
                // avatar is optional and falls back to an empty string; the initial comes from
                // firstCharOf on the name.
                activity.reviews.add(new ReviewItem(name, review.getString("reviewDateTime"), review.getDouble("rating"),
                        review.getString("comments"), activity.firstCharOf(name), review.optString("avatar", ""), images));
                activity.reviewItems.addAll(images);
            }
            // Advances by the number received, e.g. offset 20 plus a page of 10 gives 30, so a
            // short last page still lines up.
            activity.offset += data.length();
            int total = response.getJSONObject("meta").getInt("total");
            // Shows the server total, not the loaded count, e.g. 45 Reviews after only 20 are
            // loaded.
            activity.totalReviewCount.setText(total + " Reviews");
            // reviews holds every page so far, so the hint stays hidden once any page has brought
            // a review.
            activity.noReviewText.setVisibility(activity.reviews.isEmpty() ? View.VISIBLE : View.GONE);
            activity.contentPage.setVisibility(View.VISIBLE);
            activity.adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
            // On a parse failure the no-result card shows, while contentPage keeps the visibility
            // it already had.
            activity.noResultCard.setVisibility(View.VISIBLE);
        }
        // Runs after success and failure alike, so the animation never stays up once a response
        // arrives.
        activity.loadingAnimation.setVisibility(View.GONE);
    }
}
