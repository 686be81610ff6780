/*
 * RecyclerView adapter that shows each category filter as a chip labelled with its name. Tapping a
 * chip asks the hosting TourListActivity to drop that category. The list and context come from
 * setData, and each click handler reads them by adapter position.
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
import bradavik.app.amujamu.Activity.MainPage.TourListActivity;
import bradavik.app.amujamu.R;

/**
 * Only one view type is used, so every row inflates the same chip layout.
 */
public class CategoryChipAdapter extends RecyclerView.Adapter<CategoryChipAdapter.CategoryChipViewHolder> {
    private List<TourFilterItem> categories = new ArrayList<>();
    Context context;

    /**
     * Keeps the caller's list reference rather than a copy, and does not notify. The caller must
     * call notifyDataSetChanged after setData, or the RecyclerView keeps showing the old rows.
     */
    public void setData(List<TourFilterItem> categories, Context context) {
        this.categories = categories;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(CategoryChipViewHolder holder, int position) {
        // Only the name is shown; the value is read only when the chip is tapped.
        TourFilterItem item = categories.get(position);
        holder.chipText.setText(item.getName());
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public CategoryChipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_chips, parent, false);
        return new CategoryChipViewHolder(rootView);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public class CategoryChipViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView chipText;
        private TextView chipButton;

        public CategoryChipViewHolder(View itemView) {
            super(itemView);
            // The whole chip view takes the click, not only the tag button found below.
            itemView.setOnClickListener(this);
            chipText = itemView.findViewById(R.id.cat_tag);
            chipButton = itemView.findViewById(R.id.tag_btn);
        }

        /**
         * Removes the tapped category, by its name and value, from the activity's category filter.
         * Any other kind of context throws ClassCastException here.
         */
        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // During removal or before layout, the position is NO_POSITION (-1); returning here
            // avoids categories.get(-1).
            if (position == RecyclerView.NO_POSITION) return;
            ((TourListActivity) context).removeCategory(categories.get(position).getName(), categories.get(position).getValue());
        }
    }
}
