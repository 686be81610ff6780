/*
 * Lists PackageItem entries with a name and formatted prices, and calls openBooking on
 * TourDetailsActivity when a row is tapped. Binding shows either a single price or a
 * struck-through regular price beside the discount price. The market price is always shown struck
 * through. setData supplies the list and the context, and that context must be a
 * TourDetailsActivity for the click cast.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.model.PackageItem;
import bradavik.app.amujamu.Activity.MainPage.TourDetailsActivity;
import bradavik.app.amujamu.R;

public class PackageInfoAdapter extends RecyclerView.Adapter<PackageInfoAdapter.PackageInfoHolder> {
    public class PackageInfoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView packageName;
        private TextView regularPrice;
        private TextView discountPrice;
        private TextView marketPrice;

        public PackageInfoHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            packageName = itemView.findViewById(R.id.package_name);
            discountPrice = itemView.findViewById(R.id.package_discount_price);
            regularPrice = itemView.findViewById(R.id.package_amujamu_price);
            marketPrice = itemView.findViewById(R.id.package_market_price);
        }

        /**
         * Every row opens the same booking screen. The cast throws ClassCastException if setData
         * was given any other kind of context.
         */
        @Override
        public void onClick(View v) {
            String id = packages.get(getAdapterPosition()).getName();
            ((TourDetailsActivity)context).openBooking();
        }
    }

    Context context;
    private List<PackageItem> packages = new ArrayList<>();

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public PackageInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PackageInfoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_package_info, parent, false));
    }

    @Override
    public void onBindViewHolder(PackageInfoHolder holder, int position) {
        final PackageItem package_ = packages.get(position);

        holder.packageName.setText(package_.getName());

        // The regular price is hidden when there is no real discount, meaning the discount price
        // is 0 or equals the price; the price then goes in the discount field. For example, price
        // 100 with discount 0 gives "<currency> 100.00".
        if (package_.getPrice() == package_.getDiscountPrice() || package_.getDiscountPrice() == 0) {
            holder.regularPrice.setVisibility(View.GONE);
            holder.discountPrice.setText(package_.getCurrency() + " " + String.format(Locale.US, "%.2f", package_.getPrice()));
        } else {
            // Visibility is reset here because a recycled holder may have been hidden for an
            // earlier item. For example, price 100 with discount 80 shows 100.00 struck out beside
            // 80.00.
            holder.regularPrice.setVisibility(View.VISIBLE);
            holder.regularPrice.setText(package_.getCurrency() + " " + String.format(Locale.US, "%.2f", package_.getPrice()));
            // ORing keeps the view's other paint flags. The flag is not cleared in the other
            // branch, where the view is hidden anyway.
            holder.regularPrice.setPaintFlags(holder.regularPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.discountPrice.setText(package_.getCurrency() + " " + String.format(Locale.US, "%.2f", package_.getDiscountPrice()));
        }

        // The market price is struck through on every row, e.g. 120 gives "<currency> 120.00".
        holder.marketPrice.setText(package_.getCurrency() + " " + String.format(Locale.US, "%.2f", package_.getMarketPrice()));
        holder.marketPrice.setPaintFlags(holder.marketPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public void setData(List<PackageItem> data, Context ctx) {
        packages = data;
        context = ctx;
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }
}
