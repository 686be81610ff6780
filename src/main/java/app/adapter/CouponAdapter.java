/*
 * RecyclerView adapter for coupon cards. Each card gets a background gradient chosen by its row, a
 * discount label built from two numeric fields of TripItem, the code, and an expiry line. Data and
 * context are supplied together through setData.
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

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponViewHolder> {
    private List<TripItem> coupons = new ArrayList<>();
    Context context;

    /**
     * Stores the list reference without notifying; callers must refresh the RecyclerView
     * themselves.
     */
    public void setData(List<TripItem> coupons, Context context) {
        this.coupons = coupons;
        this.context = context;
    }


    /**
     * Cycles through six backgrounds by row index: row 7 gives 7 % 6 = 1, so gradient_coupon_two,
     * and row 12 wraps back to gradient_coupon_one.
     */
    private int gradientForPosition(int position) {
        int[] gradients = {
                R.drawable.gradient_coupon_one,
                R.drawable.gradient_coupon_two,
                R.drawable.gradient_coupon_three,
                R.drawable.gradient_coupon_four,
                R.drawable.gradient_coupon_five,
                R.drawable.gradient_coupon_six
        };
        int index = position % gradients.length;
        return gradients[index];
    }


    @Override
    public void onBindViewHolder(CouponViewHolder holder, int position) {
        TripItem coupon = coupons.get(position);

        holder.container.setBackgroundResource(gradientForPosition(position));


        // A zero longitude makes the latitude a percentage, so 15.0 shows "15%" and the currency
        // label is hidden. Otherwise a zero latitude makes the longitude an amount, so 25.5 shows
        // "25.50" with the image-URL field as currency text. When both are zero the first branch
        // wins and shows "0%". When neither is zero both branches are skipped, the label is empty
        // and the currency view's visibility is left unchanged. Locale.US keeps the decimal point
        // a '.'.
        String discountText = "";
        if (coupon.getLongitude() == 0) {
            discountText = String.format(Locale.US, "%.0f", coupon.getLatitude()) + "%";
            holder.currencyView.setVisibility(View.GONE);
        } else if (coupon.getLatitude() == 0) {
            discountText = String.format(Locale.US, "%.2f", coupon.getLongitude());
            holder.currencyView.setText(coupon.getImageUrl());
            holder.currencyView.setVisibility(View.VISIBLE);
        }
        holder.discountView.setText(discountText);
        holder.codeView.setText(coupon.getTitle());
        // The date string is shown as given, after a fixed "Valid until " prefix.
        holder.expiryView.setText("Valid until " + coupon.getDate());
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_coupon, parent, false);
        return new CouponViewHolder(rootView);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public class CouponViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout container;
        private TextView discountView;
        private TextView codeView;
        private TextView copyButton;
        private TextView expiryView;
        private TextView currencyView;

        public CouponViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.main_content);
            discountView = itemView.findViewById(R.id.discount);
            codeView = itemView.findViewById(R.id.code);
            copyButton = itemView.findViewById(R.id.copy);
            expiryView = itemView.findViewById(R.id.expiresAt);
            currencyView = itemView.findViewById(R.id.currency);

        }
    }
}
