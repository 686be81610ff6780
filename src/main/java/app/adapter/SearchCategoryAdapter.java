/*
 * RecyclerView adapter for the search page's filter chips. Each chip shows a name, and a tap asks
 * the hosting SearchResultActivity to remove it, either as a category or as a destination
 * depending on the item's type. Data and context arrive together through setData.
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

public class SearchCategoryAdapter extends RecyclerView.Adapter<SearchCategoryAdapter.SearchCategoryViewHolder> {
    private List<TourFilterItem> categories = new ArrayList<>();
    Context context;

    /**
     * Stores the caller's list reference and does not notify, so the caller refreshes the
     * RecyclerView afterwards.
     */
    public void setData(List<TourFilterItem> categories, Context context) {
        this.categories = categories;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(SearchCategoryViewHolder holder, int position) {
        TourFilterItem item = categories.get(position);
        // Only the name is shown; type and value are read on tap.
        holder.chipText.setText(item.getName());
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public SearchCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_chips, parent, false);
        return new SearchCategoryViewHolder(rootView);
    }

    /**
     * Only one view type is used, so every chip inflates category_chips.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public class SearchCategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView chipText;
        private TextView chipButton;

        public SearchCategoryViewHolder(View itemView) {
            super(itemView);
            // The whole chip view takes the click, not only the tag button found below.
            itemView.setOnClickListener(this);
            chipText = itemView.findViewById(R.id.cat_tag);
            chipButton = itemView.findViewById(R.id.tag_btn);
        }

        @Override
        public void onClick(View v) {
            // The exact type "category" removes the chip's category. Any other type, including one
            // that differs only in case, removes its destination. getType() must not be null.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // The position is read again on each call; all of these calls run in the same click on
            // the main thread, so they refer to the same item.
            if (categories.get(getAdapterPosition()).getType().equals("category"))
                ((SearchResultActivity) context).removeCategory(categories.get(getAdapterPosition()).getName(), categories.get(getAdapterPosition()).getValue());
            else
                ((SearchResultActivity) context).removeDestination(categories.get(getAdapterPosition()).getName(), categories.get(getAdapterPosition()).getValue());
        }
    }
}
