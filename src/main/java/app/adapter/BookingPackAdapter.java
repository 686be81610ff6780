/*
 * Shows package options as a list of labels. A tap on a row passes that row's FilterOptions to the
 * BookingActivity that hosts the list. Items come in through setItems, and the activity is reached
 * through the stored context.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.model.FilterOptions;
import bradavik.app.amujamu.Activity.Book.BookingActivity;
import bradavik.app.amujamu.R;

public class BookingPackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<FilterOptions> items;
    private Context context;

    /**
     * The list is kept by reference and the RecyclerView is not notified, so the caller must
     * refresh it after a change.
     */
    public void setItems(ArrayList<FilterOptions> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list, before setItems is called, shows no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Overwrites the context from setItems with the parent's context. The click handler casts
        // that context to BookingActivity, so the list must sit inside that activity.
        context = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.package_layout_booking, parent, false);
        return new BookingPackViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BookingPackViewHolder vh = (BookingPackViewHolder) holder;
        FilterOptions pack = items.get(position);
        vh.packageNameText.setText(pack.getLabel());
    }


    private class BookingPackViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView packageNameText;

        public BookingPackViewHolder(View v) {
            super(v);
            v.setOnClickListener(this);
            packageNameText = v.findViewById(R.id.package_name_book);
        }


        @Override
        public void onClick(View v) {
            // getAdapterPosition maps the tap to the row's current position at click time.
            int code = items.get(getAdapterPosition()).getTotal();
            String tourName = items.get(getAdapterPosition()).getLabel();
            ((BookingActivity) context).onPackageSelected(items.get(getAdapterPosition()));

        }
    }
}
