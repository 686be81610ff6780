/*
 * Binds TripItem coupons into compact rows that show only a discount label, with a
 * CouponItemClickListener attached to each row's container. setData swaps in the list and context
 * used for binding and counting.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.model.TripItem;
import bradavik.app.amujamu.R;

public class TourCouponAdapter extends RecyclerView.Adapter<TourCouponAdapter.CouponHolder> {
    public class CouponHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView discount;
        private RelativeLayout container;

        public CouponHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            container = itemView.findViewById(R.id.main_content_coupon);
            discount = itemView.findViewById(R.id.discount_tbc);
        }

        @Override
        public void onClick(View v) {

        }
    }

    Context context;
    private List<TripItem> coupons = new ArrayList<>();

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public CouponHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_tour_based_coupon2, parent, false));
    }

    @Override
    public void onBindViewHolder(CouponHolder holder, int position) {
        final TripItem coupon = coupons.get(position);
        String offer = "";

        // Uses the same choice as CouponBottomAdapter, but with an "OFF" suffix. If longitude is
        // 0, latitude is shown as a whole percent, e.g. 20 gives "20% OFF". Otherwise, if latitude
        // is 0, the label is the image-URL text followed by longitude to two decimals, e.g. 7.5
        // gives "<imageUrl> 7.50 OFF". If both are nonzero, the label is empty.
        if (coupon.getLongitude() == 0){
            offer = "" + String.format(Locale.US, "%.0f", coupon.getLatitude()) + "% OFF";
        }
        else if (coupon.getLatitude() == 0){
            offer = "" + coupon.getImageUrl() + " " + String.format(Locale.US, "%.2f", coupon.getLongitude()) + " OFF";
        }

        holder.discount.setText(offer);
        // The listener goes on the container rather than the item view, whose own onClick is
        // empty. It is rebuilt on each bind, so a recycled row acts on its current coupon.
        holder.container.setOnClickListener(new CouponItemClickListener(this, coupon));
    }

    public void setData(List<TripItem> data, Context ctx) {
        coupons = data;
        context = ctx;
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }
}
