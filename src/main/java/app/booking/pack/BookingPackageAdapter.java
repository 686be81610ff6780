/*
 * Shows one card per BookingBundle, each with a nested vertical list of its PackageItems drawn by
 * QuantityDetailAdapter. Each outer holder creates its nested adapter and layout manager once, and
 * each bind hands the nested adapter the bound bundle's items. Reusing a holder would otherwise
 * lose the nested list's position. So onViewRecycled records the row's first visible nested item
 * in scrollPositions, and onBindViewHolder scrolls back to it.
 */
package app.booking.pack;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.response.BookingBundle;
import app.model.response.PackageItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import bradavik.app.amujamu.R;
import bradavik.app.amujamu.Support.CenterSnapHelper;

public class BookingPackageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
    private Context context;
    private ArrayList<BookingBundle> packages;
    /**
     * Maps an adapter position to the first visible nested item index last seen for that row; rows
     * that were never recycled read as 0.
     */
    private SparseIntArray scrollPositions = new SparseIntArray();
    private SharedPreferences preferences;

    /**
     * Only stores the references; callers must notify the adapter after replacing the data.
     */
    public void setData(ArrayList<BookingBundle> packageList, Context context) {
        this.packages = packageList;
        this.context=context;
    }

    @Override
    public int getItemCount() {
        if (packages == null) {
            return 0;
        } else {
            return packages.size();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Set before the holder is built, because the holder's constructor uses context for its
        // layout manager and preferences. Without this line, a first use before any setData call
        // would throw NullPointerException.
        context = parent.getContext();
        View package_layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.book_pack_details_item, parent, false);
        return new BookingPackageViewHolder( package_layout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder r, int i) {
        r.getItemViewType();
        BookingPackageViewHolder holder = (BookingPackageViewHolder) r;
        BookingBundle packageItem = packages.get(i);

        // Bundle fields map to views as follows: getCode to the tour name, getName to the package
        // name, getType to the schedule, and getUrl to the currency text and the subtotal prefix.
        holder.tourNameView.setText(packageItem.getCode());
        holder.packNameView.setText(packageItem.getName());
        holder.warningView.setText(packageItem.getCurrency());
        // An empty getCurrency string hides the warning view; any other value shows the view with
        // that text.
        if(packageItem.getCurrency().equals(""))
            holder.warningView.setVisibility(View.GONE);
        else
            holder.warningView.setVisibility(View.VISIBLE);


        SimpleDateFormat schedule = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat scheduleDisplay = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());

        holder.packScheduleView.setText(packageItem.getType());
        holder.subCurrencyView.setText(packageItem.getUrl());
        // Locale.US with two decimals keeps a dot separator, so an amount of 7.5 shows as the
        // getUrl text, a space and 7.50.
        holder.subTotalView.setText(packageItem.getUrl() + " " + String.format(Locale.US, "%.2f", packageItem.getAmount()));

        // Also redraws the nested list, because QuantityDetailAdapter.setData notifies its own
        // changes.
        holder.bindQuantities(packageItem.getItems(), context);

        // restore the saved scroll position of the nested list
        int scrollPosition = scrollPositions.get(i, 0);
        // findFirstVisibleItemPosition returns -1 when no nested item was visible; a stored -1
        // skips the restore.
        if (scrollPosition >= 0) {
            holder.layoutManager.scrollToPositionWithOffset(scrollPosition, 0);
        }
    }



    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // remember the nested list's scroll position for this item
        int position = holder.getAdapterPosition();
        BookingPackageViewHolder packageViewHolder = (BookingPackageViewHolder) holder;
        int scrollPosition = packageViewHolder.layoutManager.findFirstVisibleItemPosition();
        scrollPositions.put(position, scrollPosition);
        super.onViewRecycled(holder);
    }

    private class BookingPackageViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView quantityRecycler;
        private QuantityDetailAdapter quantityAdapter;
        private LinearLayoutManager layoutManager;
        private TextView tourNameView;
        private TextView packNameView;
        private TextView packScheduleView;
        private TextView subCurrencyView;
        private TextView subTotalView;
        private TextView warningView;


        private BookingPackageViewHolder(View v) {
            super(v);
            quantityRecycler = v.findViewById(R.id.recycler_view_booking_quantity);
            tourNameView = v.findViewById(R.id.tour_name);
            packNameView = v.findViewById(R.id.pack_name);
            packScheduleView = v.findViewById(R.id.pack_schedule);
            subCurrencyView = v.findViewById(R.id.sub_currency);
            subTotalView = v.findViewById(R.id.sub_total);
            warningView = v.findViewById(R.id.warning_msg);

            quantityRecycler.setHasFixedSize(true);
            // context here is the adapter's field, set in onCreateViewHolder just before this
            // constructor runs.
            layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            quantityRecycler.setLayoutManager(layoutManager);
            preferences=context.getSharedPreferences("AMUJAMU", Context.MODE_PRIVATE);
            quantityAdapter = new QuantityDetailAdapter();
            quantityRecycler.setAdapter(quantityAdapter);
            // With nested scrolling off, vertical scroll gestures are left to the outer list.
            quantityRecycler.setNestedScrollingEnabled(false);

            CenterSnapHelper snapHelper = new CenterSnapHelper();
            snapHelper.attachToRecyclerView(quantityRecycler);
        }

        private void bindQuantities(ArrayList<PackageItem> quantities, Context context) {
            quantityAdapter.setData(quantities, context);
        }
    }
}
