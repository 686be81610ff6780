/*
 * Fills the review screen from the response's "data" object. Rating, comment text and a
 * reformatted date go into text views. Each image's "src" becomes a TokenHolder appended to the
 * activity's list, and the adapter is notified of the change. The loader is hidden at the end
 * whatever the outcome.
 */
package bradavik.app.amujamu.Activity.User;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.TokenHolder;

class MyReviewResponseListener implements Response.Listener<JSONObject> {
    final MyReviewActivity activity;

    MyReviewResponseListener(MyReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        String comments = "";
        String rating = "";
        String reviewDateTime = "";
        // Logs the whole response at error level, including on success.
        Log.e("my review", response.toString());
        try {
            // A missing key throws here, so nothing is shown and noResultCard is made visible.
            JSONObject jsonObject = response.getJSONObject("data");
            int id = jsonObject.getInt("id");
            String name = jsonObject.getString("name");
            comments = jsonObject.getString("comments");
            rating = jsonObject.getString("rating");
            reviewDateTime = jsonObject.getString("reviewDateTime");
            JSONArray imagesArray = jsonObject.getJSONArray("images");
            // The list is not cleared here, so each successful response appends its images to
            // whatever the list already holds. A failure partway through leaves the images added
            // so far.
            for (int i = 0; i < imagesArray.length(); i++) {
                JSONObject object = imagesArray.getJSONObject(i);
                String urlStr = object.getString("src");
                String thumb = object.getString("thumb");
                this.activity.tokenHolders.add(new TokenHolder(urlStr));
            }
            String date = "";
            try {
                // Parses reviewDateTime with the first pattern and reformats it as day, short
                // month name and year in the device's default locale.
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd hh:mm", Locale.getDefault());
                Date date1 = sdf1.parse(reviewDateTime);
                SimpleDateFormat sdf2 = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
                date = sdf2.format(date1);
                this.activity.userRating.setText(rating);
                this.activity.commentView.setText(comments);
                this.activity.dateTime.setText(date);
                this.activity.adapter.notifyDataSetChanged();
            } catch (ParseException e2) {
                e2.printStackTrace();
                this.activity.userRating.setText(rating);
                this.activity.commentView.setText(comments);
                this.activity.dateTime.setText(date);
                this.activity.adapter.notifyDataSetChanged();
            }
        } catch (JSONException e3) {
            e3.printStackTrace();
            this.activity.noResultCard.setVisibility(View.VISIBLE);
        }
        // Runs after both branches, so the loader never stays visible once a response arrives.
        this.activity.loadingView.setVisibility(View.GONE);
    }
}
