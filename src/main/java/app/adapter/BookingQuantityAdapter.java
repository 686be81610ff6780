/*
 * Lists RegionInfo entries, one row each. A row shows a name, a struck-through price from getRate,
 * a second price, and plus and minus buttons. Each bind attaches new BookingIncrementListener and
 * BookingDecrementListener instances. They receive this adapter, the holder and the bound item, so
 * counter changes are handled outside this class.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.RegionInfo;
import app.model.response.CartItem;

import java.util.ArrayList;
import java.util.Locale;

import bradavik.app.amujamu.R;

public class BookingQuantityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    ArrayList<CartItem> packageGroups = new ArrayList<>();
    private ArrayList<RegionInfo> quantities;

    /**
     * Stores the list reference and the context without notifying; for a list that is already
     * attached, the caller must call notifyDataSetChanged to redraw it.
     */
    public void setData(ArrayList<RegionInfo> quantityList, Context context) {
        this.quantities = quantityList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list, as before setData, counts as zero rows.
        if (quantities == null) {
            return 0;
        } else {
            return quantities.size();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View package_layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.quantities_layout_package, parent, false);
        return new QuantityViewHolder(package_layout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder r, int position) {
        QuantityViewHolder holder = (QuantityViewHolder) r;
        RegionInfo packageItem = quantities.get(position);

        holder.nameView.setText(packageItem.getName());
        // Locale.US with two decimals gives a dot separator in any device locale: a rate of 120
        // shows as the getRegion text, a space and 120.00.
        holder.marketPriceView.setText(packageItem.getRegion() + " " + String.format(Locale.US, "%.2f", packageItem.getRate()));
        holder.marketPriceView.setPaintFlags(holder.marketPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Shows getLng unless it is exactly 0, in which case getLat is shown instead.
        holder.amujamuPriceView.setText(packageItem.getRegion() + " " + String.format(Locale.US, "%.2f", packageItem.getLng() == 0 ? packageItem.getLat() : packageItem.getLng()));

        // Listeners are replaced on every bind, so a recycled holder never acts on the item it
        // showed before.
        holder.plusButton.setOnClickListener(new BookingIncrementListener(this, holder, packageItem));
        holder.minusButton.setOnClickListener(new BookingDecrementListener(this, holder, packageItem));
    }

    class QuantityViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private TextView nameView;
        private TextView amujamuPriceView;
        private TextView marketPriceView;
        private Button plusButton;
        private Button minusButton;
        TextView counterValueView;

        public QuantityViewHolder(View v) {
            super(v);
            nameView = v.findViewById(R.id.quantity_book);
            amujamuPriceView = v.findViewById(R.id.amujamu_price);
            marketPriceView = v.findViewById(R.id.market_price);
            counterValueView = v.findViewById(R.id.counter_value_book);
            minusButton = v.findViewById(R.id.counter_minus_book);
            plusButton = v.findViewById(R.id.counter_plus_book);
        }

        @Override
        public void onClick(View view) {

        }

        @Override
        public boolean onLongClick(View view) {
            return false;
        }
    }


}
