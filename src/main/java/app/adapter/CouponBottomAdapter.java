/*
 * Binds a list of TripItem coupons into RecyclerView rows that show a discount text, a quoted
 * title, an expiry line and a copy button. setData only swaps the list and context references, so
 * the caller has to request a redraw.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.model.TripItem;
import bradavik.app.amujamu.R;

public class CouponBottomAdapter extends RecyclerView.Adapter<CouponBottomAdapter.CouponBottomHolder> {
    public class CouponBottomHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView discount;
        private TextView code;
        private TextView expiresAt;
        private TextView currency;
        private Button copyButton;
        private RelativeLayout container;

        public CouponBottomHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            container = itemView.findViewById(R.id.main_content_tbc);
            discount = itemView.findViewById(R.id.discount_tbc);
            code = itemView.findViewById(R.id.code_tbc);
            expiresAt = itemView.findViewById(R.id.expiresAt_tbc);
            currency = itemView.findViewById(R.id.currency_tbc);
            copyButton = itemView.findViewById(R.id.copy_code);
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Package-visible and null until setData runs.
     */
    Context context;
    private List<TripItem> coupons = new ArrayList<>();

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public CouponBottomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponBottomHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_tour_based_coupon_bottom, parent, false));
    }

    @Override
    public void onBindViewHolder(CouponBottomHolder holder, int position) {
        final TripItem coupon = coupons.get(position);
        String offer = "";

        // At most one discount form is rendered, with Locale.US keeping a dot as the decimal
        // separator. If longitude is 0, latitude is printed as a rounded whole number with "%",
        // e.g. 15.0 gives "15%". Otherwise, if latitude is 0, the text is the image-URL value, a
        // space, longitude to two decimals and a trailing space, e.g. 5 gives "<imageUrl> 5.00 ".
        // If both are nonzero, the offer stays empty.
        if (coupon.getLongitude() == 0){
            offer = "" + String.format(Locale.US, "%.0f", coupon.getLatitude()) + "%";
        }
        else if (coupon.getLatitude() == 0){
            offer = "" + coupon.getImageUrl() + " " + String.format(Locale.US, "%.2f", coupon.getLongitude()) + " ";
        }

        holder.discount.setText(offer);
        // The title is wrapped in quote marks with a space inside each mark, e.g. ABC is shown as
        // a quoted " ABC ".
        holder.code.setText("\" " + coupon.getTitle() + " \"");
        holder.expiresAt.setText("Valid until " + coupon.getDate());
        // A new listener is made on each bind, so a recycled holder's button acts on the coupon
        // now at this position rather than the one bound before.
        holder.copyButton.setOnClickListener(new CouponCopyClickListener(this, coupon));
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
