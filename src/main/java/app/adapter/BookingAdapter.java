/*
 * Shows a user's bookings as cards, each holding its own vertical list of booking sections.
 * setBookings stores the list and a Context, then onBindViewHolder fills each card and hands its
 * sections to that card's inner UserBookTourAdapter. The same Context is read by the holder
 * constructor for the inner layout manager and by BookingDetailsClickListener through the
 * package-visible context field. setBookings has to run before any holder is created, or the inner
 * layout managers are built with a null Context.
 */
package app.adapter;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.model.Booking;
import app.model.Section;
import bradavik.app.amujamu.Activity.User.UserBookingDetailsActivity;
import bradavik.app.amujamu.R;
import bradavik.app.amujamu.Support.CenterSnapHelper;

public class BookingAdapter extends RecyclerView.Adapter<BookingAdapter.BookingViewHolder> {

    /**
     * Starts empty so getItemCount reports 0 before setBookings; setBookings replaces the
     * reference rather than copying the list.
     */
    private List<Booking> bookings=new ArrayList<>();
    private SparseIntArray countMap = new SparseIntArray();
    private UserBookingDetailsActivity activity;

    Context context;

    private RecyclerView recyclerView;

    private boolean hasLoaded = false;

    /**
     * Stores the caller's list and context and redraws every row; the context here is what later
     * holders and click listeners use.
     */
    public void setBookings(List<Booking> bookings, final Context context) {
        this.bookings = bookings;
        this.context = context;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // setBookings may be passed null, which shows an empty list instead of throwing.
        if (bookings == null) {
            return 0;
        }
        return bookings.size();
    }

    @Override
    public BookingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        activity = new UserBookingDetailsActivity();
        return new BookingViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_user_booking_data, parent, false));
    }

    /**
     * Returns the default type, so every row shares one layout and one holder kind.
     */
    @Override
    public int getItemViewType(final int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(final BookingViewHolder holder, final int position) {
        // Each of the four matched statuses prints the price the same way: currency, a space, then
        // the price with two decimals in US format, e.g. "EUR" and 7.5 give "EUR 7.50". Any other
        // status leaves priceText as it was on the recycled view.
        final Booking booking = bookings.get(position);
        if (booking.getStatus().equals("paid")) {
            holder.priceText.setText(booking.getCurrency() + " " + String.format(Locale.US, "%.2f", booking.getPrice()));
            // Only "paid" bookings show the download button.
            holder.downloadTicketButton.setVisibility(View.VISIBLE);
        } else if (booking.getStatus().equals("initiated")) {
            holder.priceText.setText(booking.getCurrency() + " " + String.format(Locale.US, "%.2f", booking.getPrice()));
        } else if (booking.getStatus().equals("canceled")) {
            if (booking.getPrice() == 0) {
                holder.priceText.setText(booking.getCurrency() + " " + String.format(Locale.US, "%.2f", booking.getPrice()));
            } else {
                holder.priceText.setText(booking.getCurrency() + " " + String.format(Locale.US, "%.2f", booking.getPrice()));
            }
        } else if (booking.getStatus().equals("pending")) {
            holder.priceText.setText(booking.getCurrency() + " " + String.format(Locale.US, "%.2f", booking.getPrice()));
        }
        holder.downloadTicketButton.setOnClickListener(new TicketClickListener(this, booking));
        holder.bookingNoText.setText("" + booking.getBookingNo());
        holder.bookingDateText.setText(booking.getBookingDate() + "");
        holder.statusText.setText("" + booking.getStatus().toUpperCase());

        // Replaces the inner adapter's sections, so a recycled card shows only this booking's
        // sections.
        holder.setInnerItems(booking.getSections(), context);
        holder.viewDetailsButton.setOnClickListener(new BookingDetailsClickListener(this, booking));
    }

    public class BookingViewHolder extends RecyclerView.ViewHolder {

        private TextView bookingNoText;
        private TextView bookingDateText;
        private TextView priceText;
        private TextView statusText;
        private Button viewDetailsButton;
        private Button downloadTicketButton;

        private LinearLayoutManager layoutManager;
        private UserBookTourAdapter innerAdapter;


        /**
         * Looks up the card's views once per holder and sets up its inner list, so binding only
         * changes data.
         */
        public BookingViewHolder(@NonNull View itemView) {
            super(itemView);
            bookingNoText = itemView.findViewById(R.id.booking_no_user_booking_data);
            bookingDateText = itemView.findViewById(R.id.booking_date_user_booking_data);
            priceText = itemView.findViewById(R.id.price_user_booking_data);
            statusText = itemView.findViewById(R.id.status_user_booking_data);

            viewDetailsButton = itemView.findViewById(R.id.view_details);
            downloadTicketButton = itemView.findViewById(R.id.dl_ticket);

            recyclerView = itemView.findViewById(R.id.recycler_view_user_book_tour);
            // Tells the inner list that its own size does not depend on its contents, which skips
            // re-measuring on item changes.
            recyclerView.setHasFixedSize(true);


            layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);


            innerAdapter = new UserBookTourAdapter();

            recyclerView.setAdapter(innerAdapter);
            // Each inner list gets its own snap helper, which settles scrolling on one centred
            // section.
            final CenterSnapHelper behindSnapHelper = new CenterSnapHelper();
            behindSnapHelper.attachToRecyclerView(recyclerView);
        }

        private void setInnerItems(final ArrayList<Section> products, final Context context) {
            innerAdapter.setItems(products, context);
        }
    }
}
