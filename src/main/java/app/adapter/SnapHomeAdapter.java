/*
 * Builds the home screen as titled sections, each holding its own scrolling list of items with a
 * snapping style chosen by the section config. Sections are added with addTour, and
 * onBindViewHolder reads each config's column count, compares it against Gravity constants, and
 * picks a layout manager, a snap helper and the flags for a new HomeAdapter. getItemViewType puts
 * vertically snapping sections in type 0, and only those get the shared touch listener when their
 * view is created. The adapter is also the snap listener that GravitySnapHelper reports settled
 * positions to.
 */
package app.adapter;

import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

import java.util.ArrayList;

import app.model.BookingListConfig;
import bradavik.app.amujamu.R;
import bradavik.app.amujamu.Support.GravityPagerSnapHelper;
import bradavik.app.amujamu.Support.GravitySnapHelper;

public class SnapHomeAdapter extends RecyclerView.Adapter<SnapHomeAdapter.SnapHomeViewHolder> implements GravitySnapHelper.OnSnapPositionChangeListener {

    private ArrayList<BookingListConfig> tours = new ArrayList<>();

    /**
     * One listener object is shared by every type-0 row.
     */
    private View.OnTouchListener touchListener = new SnapHomeTouchListener(this);

    @Override
    public void onSnapPositionChanged(final int position) {
        Log.d("Snapped: ", "" + position);
    }

    @Override
    public void onBindViewHolder(final SnapHomeViewHolder holder, final int position) {
        final BookingListConfig snapHome = tours.get(position);

        holder.title.setText(snapHome.getTitle());
        holder.subtitle.setText(snapHome.getSubtitle());

        // A config position of 1 shows the section button; other positions leave it as the layout
        // or a recycled view left it.
        if (snapHome.getPosition() == 1) {
            holder.button.setVisibility(View.VISIBLE);
        }
        holder.button.setOnClickListener(new HandpickedTourClickListener(this, snapHome));

        // A config position of 3 reveals the empty view.
        if (snapHome.getPosition() == 3) {
            holder.emptyView.setVisibility(View.VISIBLE);
        }
        // Column count START or END gives a horizontal list that snaps its edge items to that side
        // and reports settled positions to this adapter.
        if (snapHome.getColumnCount() == Gravity.START || snapHome.getColumnCount() == Gravity.END) {

            final LinearLayoutManager layoutManager = new LinearLayoutManager(holder.recyclerView.getContext(),
                    LinearLayoutManager.HORIZONTAL, false);

            holder.recyclerView.setLayoutManager(layoutManager);
            final GravitySnapHelper snapHelper = new GravitySnapHelper(snapHome.getColumnCount(), false, this);
            snapHelper.attachToRecyclerView(holder.recyclerView);
        } else {
            // Column count 1 gives a horizontal list, CENTER_VERTICAL a vertical one; both snap
            // the nearest item to the centre.
            if (snapHome.getColumnCount() == 1 || snapHome.getColumnCount() == Gravity.CENTER_VERTICAL) {

                final LinearLayoutManager layoutManager = new LinearLayoutManager(holder.recyclerView.getContext(),
                        (snapHome.getColumnCount() == Gravity.CENTER_VERTICAL) ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL, false);

                holder.recyclerView.setLayoutManager(layoutManager);
                final LinearSnapHelper snapHelper = new LinearSnapHelper();
                snapHelper.attachToRecyclerView(holder.recyclerView);
            } else if (snapHome.getColumnCount() == Gravity.CENTER) {

                final LinearLayoutManager layoutManager = new LinearLayoutManager(holder.recyclerView.getContext(),
                        LinearLayoutManager.HORIZONTAL, false);

                holder.recyclerView.setLayoutManager(layoutManager);
                final GravityPagerSnapHelper snapHelper = new GravityPagerSnapHelper(Gravity.START);
                snapHelper.attachToRecyclerView(holder.recyclerView);
            } else {

                // Any other count, such as TOP or BOTTOM, gives the default vertical list snapping
                // to that gravity.
                holder.recyclerView.setLayoutManager(new LinearLayoutManager(holder.recyclerView.getContext()));
                final GravitySnapHelper snapHelper = new GravitySnapHelper(snapHome.getColumnCount());
                snapHelper.attachToRecyclerView(holder.recyclerView);
            }
        }


        // For START, END and 1 the inner items get the horizontal flag; CENTER lays out
        // horizontally but is flagged as pager style instead, e.g. CENTER gives horizontal false
        // and pagerStyle true.
        final boolean horizontal = ((snapHome.getColumnCount() == Gravity.START) || (snapHome.getColumnCount() == Gravity.END) || snapHome.getColumnCount() == 1);
        final boolean pagerStyle = (snapHome.getColumnCount() == Gravity.CENTER);
        // A new inner adapter is made on every bind, so recycled rows never keep another section's
        // items.
        final HomeAdapter adapter = new HomeAdapter(horizontal, pagerStyle, snapHome.getItems(), snapHome.getContext());
        holder.recyclerView.setAdapter(adapter);

    }

    /**
     * Does not notify the adapter, so sections must be added before the list is shown or followed
     * by a notify call.
     */
    public void addTour(final BookingListConfig snapHome) {
        tours.add(snapHome);
    }

    @Override
    public int getItemCount() {
        return tours.size();
    }

    @Override
    public SnapHomeViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View itemColor = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_snap_home, parent, false);

        // Only vertically snapping sections get the touch listener on their inner list.
        if(viewType==0){
            itemColor.findViewById(R.id.recyclerView).setOnTouchListener(touchListener);
        }

        return new SnapHomeViewHolder(itemColor);
    }

    @Override
    public int getItemViewType(final int position) {
        // Vertically snapping sections use view type 0
        switch (tours.get(position).getColumnCount()) {
            case Gravity.CENTER_VERTICAL:
            case Gravity.TOP:
            case Gravity.BOTTOM:
                return 0;
        }
        return 1;
    }

    public static class SnapHomeViewHolder extends RecyclerView.ViewHolder {

        public Button button;
        public TextView title;
        public TextView subtitle;
        public RecyclerView recyclerView;
        public View emptyView;

        public SnapHomeViewHolder(final View view) {
            super(view);
            title = view.findViewById(R.id.snapTextView);
            subtitle = view.findViewById(R.id.subTextView);
            recyclerView = view.findViewById(R.id.recyclerView);
            button = view.findViewById(R.id.snapButton);
            emptyView = view.findViewById(R.id.empty_view_home);
        }
    }

}
