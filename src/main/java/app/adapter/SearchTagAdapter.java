/*
 * RecyclerView adapter for search tag chips showing each item's name; tapping one asks the hosting
 * SearchResultActivity to remove it as a destination.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.model.TourFilterItem;
import bradavik.app.amujamu.Activity.MainPage.SearchResultActivity;
import bradavik.app.amujamu.R;

public class SearchTagAdapter extends RecyclerView.Adapter<SearchTagAdapter.SearchTagViewHolder> {
    /**
     * Starts empty, and this class never assigns it or the context. Both package-visible fields
     * must be set from within the package before tags show or a tap arrives.
     */
    private List<TourFilterItem> tags = new ArrayList<>();
    Context context;

    @Override
    public void onBindViewHolder(SearchTagViewHolder holder, int position) {
        TourFilterItem item = tags.get(position);
        // Only the name is shown; the value is read on tap.
        holder.chipText.setText(item.getName());

    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    @Override
    public SearchTagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_chips, parent, false);
        return new SearchTagViewHolder(rootView);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public class SearchTagViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView chipText;
        private TextView chipButton;

        public SearchTagViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            chipText = itemView.findViewById(R.id.cat_tag);
            chipButton = itemView.findViewById(R.id.tag_btn);
        }

        /**
         * Every tag is removed as a destination whatever its type. The position is read when the
         * tap happens, and the context must be a SearchResultActivity.
         */
        @Override
        public void onClick(View v) {
            ((SearchResultActivity) context).removeDestination(tags.get(getAdapterPosition()).getName(), tags.get(getAdapterPosition()).getValue());
        }
    }
}
