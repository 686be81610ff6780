/*
 * Renders a bundle's PackageItems as rows. Each row has a name with its quantity and a line giving
 * the quantity, unit price and total. BookingPackageAdapter owns one instance per outer holder and
 * calls setData on each bind, so these contents change whenever that holder is reused.
 */
package app.booking.pack;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.response.CartItem;
import app.model.response.PackageItem;

import java.util.ArrayList;
import java.util.Locale;

import bradavik.app.amujamu.R;

public class QuantityDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    ArrayList<CartItem> packageDetails = new ArrayList<>();
    private ArrayList<PackageItem> quantityDetails;

    /**
     * Notifies on every call, so a reused outer row redraws its nested rows at once.
     */
    public void setData(ArrayList<PackageItem> quantityList, Context context) {
        this.quantityDetails = quantityList;
        this.context = context;
        // refresh the list
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Null before the first setData, counted as no rows.
        if (quantityDetails == null) {
            return 0;
        } else {
            return quantityDetails.size();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View package_layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.book_quantity_details_item, parent, false);
        return new QuantityDetailViewHolder(package_layout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder r, int position) {
        r.getItemViewType();
        PackageItem packageItem = quantityDetails.get(position);
        QuantityDetailViewHolder holder = (QuantityDetailViewHolder) r;

        holder.nameView.setText(packageItem.getQuantity() + " x " + packageItem.getName());
        // Quantity times unit price. The unit price prints in Java's default double form, while
        // the total is formatted with Locale.US and two decimals. For quantity 3 at 12.5, the line
        // reads 3 X, the currency, 12.5 = the currency and 37.50.
        double total = packageItem.getQuantity() * packageItem.getPrice();
        String value = packageItem.getQuantity() + " X " + packageItem.getCurrency() + " " + packageItem.getPrice() + " = " + packageItem.getCurrency() + " " + String.format(Locale.US, "%.2f", total);
        holder.valueView.setText(value);
    }



    private class QuantityDetailViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView valueView;

        public QuantityDetailViewHolder(View v) {
            super(v);
            nameView = v.findViewById(R.id.quantity_details_name);
            valueView = v.findViewById(R.id.quantity_details_value);
        }
    }
}
