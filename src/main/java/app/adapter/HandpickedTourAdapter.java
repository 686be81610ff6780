/*
 * Outer RecyclerView adapter for the home page's tour sections. Each BookingListConfig row gets a
 * title, subtitle, an optional "see all" button and a nested RecyclerView of tours. The config's
 * column count picks the nested list's orientation, snap helper, TourAdapter flags and the outer
 * row's view type. Rows of view type 0 also get a touch listener that keeps the outer list from
 * stealing the nested list's gestures.
 */
package app.adapter;

import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.model.BookingListConfig;
import bradavik.app.amujamu.R;
import bradavik.app.amujamu.Support.GravityPagerSnapHelper;
import bradavik.app.amujamu.Support.GravitySnapHelper;

public class HandpickedTourAdapter extends RecyclerView.Adapter<HandpickedTourAdapter.HandpickedTourViewHolder> implements GravitySnapHelper.OnSnapPositionChangeListener {

    /**
     * Only addTour changes this list, and it does not notify, so the owner must refresh the
     * RecyclerView after adding.
     */
    private ArrayList<BookingListConfig> tours = new ArrayList<>();

    public void addTour(BookingListConfig tour) {
        this.tours.add(tour);
    }

    /**
     * On ACTION_DOWN the parent is told not to intercept, so a drag inside the nested list scrolls
     * it instead of the outer page. Interception is allowed again on UP or CANCEL. Returning
     * v.onTouchEvent lets the view still handle the event normally.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // disable parent scrolling
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                }

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {

                    // enable parent scrolling
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                }
            }

            return v.onTouchEvent(event);
        }
    };

    /**
     * Receives snap changes from the GravitySnapHelper created for START/END rows; it only logs
     * the position.
     */
    @Override
    public void onSnapPositionChanged(int position) {
        Log.d("Snapped: ", "" + position);
    }

    public static class HandpickedTourViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView subtitleView;
        private RecyclerView innerRecycler;
        private Button actionButton;
        private View emptyView;


        public HandpickedTourViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.snapTextView);
            subtitleView = itemView.findViewById(R.id.subTextView);
            innerRecycler = itemView.findViewById(R.id.recyclerView);
            actionButton = itemView.findViewById(R.id.snapButton);
            emptyView = itemView.findViewById(R.id.empty_view_home);

        }
    }

    @Override
    public void onBindViewHolder(HandpickedTourViewHolder holder, int position) {
        BookingListConfig tourListConfig = tours.get(position);
        holder.titleView.setText(tourListConfig.getTitle());
        holder.subtitleView.setText(tourListConfig.getSubtitle());
        // The button shows only when the config's position is exactly 1. It is set on both
        // branches, so a recycled row never keeps the previous row's visibility.
        if (tourListConfig.getPosition() == 1)
            holder.actionButton.setVisibility(View.VISIBLE);
        else
            holder.actionButton.setVisibility(View.GONE);
        holder.actionButton.setOnClickListener(new TourListClickListener(this, tourListConfig));
        // The column count selects the layout. START or END gives a horizontal list with a
        // GravitySnapHelper that reports to this adapter. 1 or 16 gives a LinearSnapHelper,
        // horizontal for 1 and vertical for 16. 17 gives a horizontal pager snap aligned to START.
        // Any other value gives a vertical list whose GravitySnapHelper takes the count as its
        // gravity.
        if (tourListConfig.getColumnCount() == Gravity.START || tourListConfig.getColumnCount() == Gravity.END) {
            holder.innerRecycler.setLayoutManager(new LinearLayoutManager(holder.innerRecycler.getContext(), LinearLayoutManager.HORIZONTAL, false));
            GravitySnapHelper snapHelper = new GravitySnapHelper(tourListConfig.getColumnCount(), false, this);
            snapHelper.attachToRecyclerView(holder.innerRecycler);
        } else if (tourListConfig.getColumnCount() == 1 || tourListConfig.getColumnCount() == 16) {
            holder.innerRecycler.setLayoutManager(new LinearLayoutManager(holder.innerRecycler.getContext(), tourListConfig.getColumnCount() == 1 ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL, false));
            androidx.recyclerview.widget.LinearSnapHelper snapHelper = new androidx.recyclerview.widget.LinearSnapHelper();
            snapHelper.attachToRecyclerView(holder.innerRecycler);
        } else if (tourListConfig.getColumnCount() == 17) {
            holder.innerRecycler.setLayoutManager(new LinearLayoutManager(holder.innerRecycler.getContext(), LinearLayoutManager.HORIZONTAL, false));
            GravityPagerSnapHelper snapHelper = new GravityPagerSnapHelper(Gravity.START);
            snapHelper.attachToRecyclerView(holder.innerRecycler);
        } else {
            holder.innerRecycler.setLayoutManager(new LinearLayoutManager(holder.innerRecycler.getContext()));
            GravitySnapHelper snapHelper = new GravitySnapHelper(tourListConfig.getColumnCount());
            snapHelper.attachToRecyclerView(holder.innerRecycler);
        }

        // The first TourAdapter flag is true for START, END or 1, and the second only for 17. For
        // example, 17 gives (false, true) and 16 gives (false, false).
        holder.innerRecycler.setAdapter(new TourAdapter(tourListConfig.getColumnCount() == Gravity.START || tourListConfig.getColumnCount() == Gravity.END || tourListConfig.getColumnCount() == 1, tourListConfig.getColumnCount() == 17, tourListConfig.getItems(), tourListConfig.getContext(), tourListConfig.getListener(), tourListConfig.getActivity()));


    }

    @Override
    public int getItemCount() {
        return tours.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 16, 48 and 80 map to view type 0; 1 and every other value map to 1. Gravity.START and
        // END are not among the cases, so they fall to the default and get type 1.
        int gravity = tours.get(position).getColumnCount();
        switch (gravity) {
            case 16:
                return 0;
            case 1:
                return 1;
            case 48:
                return 0;
            case 80:
                return 0;
            default:
                return 1;
        }
    }

    @Override
    public HandpickedTourViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView;
        // Both types inflate the same layout; only type 0 attaches the touch listener to the
        // nested list.
        if (viewType == 0) {
            rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_snap_home, parent, false);
            rootView.findViewById(R.id.recyclerView).setOnTouchListener(touchListener);
        } else {
            rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_snap_home, parent, false);
        }

        return new HandpickedTourViewHolder(rootView);
    }
}
