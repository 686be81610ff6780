/*
 * Lists the booked packages of one tour. Each row shows the pack's code and name and carries two
 * buttons: leave a review, shown when isActive(), and show a review, shown when isPrimary(). The
 * buttons open the review screens through click listeners that read this adapter's context.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.model.Category;
import bradavik.app.amujamu.R;

public class UserBookPackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<Category> items;
    /**
     * Package-private so the review click listeners can start activities from it.
     */
    Context context;

    /**
     * Keeps the list by reference and notifies, so a new list redraws at once.
     */
    public void setItems(ArrayList<Category> items, Context context) {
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
        // Replaces any context from setItems with the parent's context, and the review screens are
        // started from that context.
        context = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_book_pack_item, parent, false);
        return new UserBookPackViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Category pack = items.get(position);
        UserBookPackViewHolder vh = (UserBookPackViewHolder) holder;
        // getName() fills the date text.
        vh.packNameText.setText(pack.getCode());
        vh.packDateText.setText(pack.getName());
        // Visibility is set in both branches because recycled rows keep whatever an earlier bind
        // left.
        if (pack.isActive()) {
            vh.leaveReviewButton.setVisibility(View.VISIBLE);
        } else {
            vh.leaveReviewButton.setVisibility(View.GONE);
        }
        if (pack.isPrimary()) {
            vh.showReviewButton.setVisibility(View.VISIBLE);
        } else {
            vh.showReviewButton.setVisibility(View.GONE);
        }
        // New listeners bound to this row's pack replace any listeners left from a recycled row.
        vh.leaveReviewButton.setOnClickListener(new LeaveReviewClickListener(this, pack));
        vh.showReviewButton.setOnClickListener(new ShowReviewClickListener(this, pack));
    }


    private class UserBookPackViewHolder extends RecyclerView.ViewHolder {

        private TextView packNameText, packDateText;
        private Button leaveReviewButton, showReviewButton;

        private UserBookPackViewHolder(View v) {
            super(v);
            packNameText = v.findViewById(R.id.pack_name);
            packDateText = v.findViewById(R.id.pack_date);
            leaveReviewButton = v.findViewById(R.id.leave_review_btn);
            showReviewButton = v.findViewById(R.id.show_review_btn);
        }
    }
}
