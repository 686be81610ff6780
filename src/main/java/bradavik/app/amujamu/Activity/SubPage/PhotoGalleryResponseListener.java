package bradavik.app.amujamu.Activity.SubPage;

import android.view.View;

import com.android.volley.Response;

import app.model.TokenHolder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PhotoGalleryResponseListener implements Response.Listener<JSONObject>{

    final PhotoGalleryActivity activity;

    PhotoGalleryResponseListener(PhotoGalleryActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        // Expects "data" to be an array of plain strings. Each string becomes a TokenHolder
        // appended to galleryImages, and the list is not cleared first, so a repeated load appends
        // again.
        try{
            //Getting images array from response
            JSONArray jsonArray = response.getJSONArray("data");

            //Traversing through all the items in the json array
            for(int i=0;i<jsonArray.length();i++){
                //getting image string from current index
                String jsonObject = jsonArray.getString(i);
                //creating record object
                activity.galleryImages.add(new TokenHolder(jsonObject));
            }

            // If no image provided the show no image card
            if (jsonArray.length() > 0) {
                activity.galleryRecyclerView.setVisibility(View.VISIBLE);
                activity.noImageLayout.setVisibility(View.GONE);
            } else {
                activity.noImageLayout.setVisibility(View.VISIBLE);
                activity.galleryRecyclerView.setVisibility(View.GONE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            activity.errorLayout.setVisibility(View.VISIBLE);
        }
        // Reached even after a JSONException, so the loading animation is always hidden.
        activity.galleryAdapter.notifyDataSetChanged();
        activity.loadingAnimation.setVisibility(View.GONE);
    }
}
