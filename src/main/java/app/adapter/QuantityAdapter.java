/*
 * Lists quantity lines as "quantity X name" text rows. setItems stores the list and context and
 * redraws, and each row is a single TextView filled in onBindViewHolder.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.model.QuantityItem;
import bradavik.app.amujamu.R;

public class QuantityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<QuantityItem> items;
    Context context;
    List<QuantityItem> pendingItems = new ArrayList<>();

    /**
     * Keeps the caller's list by reference, so later changes to it appear only after another
     * notify call.
     */
    public void setItems(ArrayList<QuantityItem> items, Context context) {
        this.items = items;
        this.context = context;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty rather than throwing.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.quantity_test_layout_package, parent, false);
        return new QuantityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        holder.getItemViewType();
        // Builds the row text from the item, e.g. quantity 2 and name "Adult" give "2 X Adult".
        QuantityItem qI = items.get(position);
        ((QuantityViewHolder) holder).quantityText.setText(qI.getQuantity()+" X "+qI.getName());
    }

    private class QuantityViewHolder extends RecyclerView.ViewHolder {
        private TextView quantityText;

        public QuantityViewHolder(@NonNull View itemView) {
            super(itemView);
            quantityText = itemView.findViewById(R.id.quantity_item);
        }
    }

}
