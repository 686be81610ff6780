/*
 * Lists a user's booked tours, each with a title, an image and a nested list of that tour's
 * packages. Each tour row owns its own UserBookPackAdapter, and every bind hands that adapter the
 * tour's items. This two-level layout shows packs grouped under their tour in one scroll.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.model.Category;
import app.model.Section;
import bradavik.app.amujamu.R;

public class UserBookTourAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<Section> items;
    private Context context;
    private UserBookPackAdapter packAdapter = new UserBookPackAdapter();

    /**
     * Keeps the list by reference and notifies, so the rows redraw at once.
     */
    public void setItems(ArrayList<Section> items, Context context) {
        this.items = items;
        this.context = context;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context must be set before the holder is built, because the holder's layout manager
        // is created with it.
        context = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_book_tour_item, parent, false);
        return new UserBookTourViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Section tour = items.get(position);
        UserBookTourViewHolder vh = (UserBookTourViewHolder) holder;
        vh.tourNameText.setText(tour.getTitle());
        // getBody() is used as the image URL; the placeholder shows until it loads.
        com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.with(context).load(tour.getBody());
        request.placeholder(R.drawable.main_image);
        request.into(vh.tourImage);
        // Rebinding replaces the inner list, so a recycled row shows only the new tour's packs.
        vh.bindPacks(tour.getItems(), context);

    }


    /**
     * Built once per recycled row. Its inner RecyclerView, layout manager and pack adapter are
     * reused across binds.
     */
    private class UserBookTourViewHolder extends RecyclerView.ViewHolder {
        private TextView tourNameText;
        private ImageView tourImage;
        private RecyclerView packRecyclerView;
        private LinearLayoutManager layoutManager;
        private UserBookPackAdapter packAdapter;

        private UserBookTourViewHolder(View v) {
            super(v);
            tourNameText = v.findViewById(R.id.tour_name);
            tourImage = v.findViewById(R.id.tour_image);
            packRecyclerView = v.findViewById(R.id.recycler_view_user_book_pack);
            packRecyclerView.setHasFixedSize(true);
            // Reads the outer adapter's context, which onCreateViewHolder sets just before this
            // constructor runs.
            layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            packRecyclerView.setLayoutManager(layoutManager);
            packAdapter = new UserBookPackAdapter();
            packRecyclerView.setAdapter(packAdapter);
            // Turning off nested scrolling lets the inner list scroll with the outer list instead
            // of on its own.
            packRecyclerView.setNestedScrollingEnabled(false);

        }

        /**
         * setItems on the pack adapter notifies, so the inner list redraws on each bind.
         */
        private void bindPacks(ArrayList<Category> packs, Context context) {
            packAdapter.setItems(packs, context);
        }

    }

}
