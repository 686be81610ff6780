/*
 * Handles a tap on the plus control of a booking quantity row. It raises the row's counter by one
 * and sends the new count to the hosting BookingActivity as a one-item BookingRequest list, using
 * the same fields as the minus control. If no schedule is selected, it only shows a toast.
 */
package app.adapter;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import app.model.RegionInfo;
import app.model.response.BookingRequest;
import bradavik.app.amujamu.Activity.Book.BookingActivity;

/**
 * Keeps the adapter, whose context must be a BookingActivity, the row's holder, and the slot being
 * counted.
 */
class BookingIncrementListener implements View.OnClickListener {
    final BookingQuantityAdapter adapter;
    final BookingQuantityAdapter.QuantityViewHolder holder;
    final RegionInfo tourSlot;

    BookingIncrementListener(BookingQuantityAdapter adapter, BookingQuantityAdapter.QuantityViewHolder holder, RegionInfo tourSlot) {
        this.adapter = adapter;
        this.holder = holder;
        this.tourSlot = tourSlot;
    }

    @Override
    public void onClick(View v) {

        // The schedule is read once and reused below, so the request carries the same value that
        // passed the empty check.
        String schedule = ((BookingActivity) adapter.context).getSelectedSchedule();
        if (schedule.isEmpty()) {
            Toast.makeText(adapter.context.getApplicationContext(), "Please Select Time", Toast.LENGTH_SHORT).show();
        } else {
            String valueString = holder.counterValueView.getText().toString();
            // The counter has no upper bound, and its text must parse as an integer.
            int value = Integer.parseInt(valueString);
            value++;
            holder.counterValueView.setText(value + "");
            int qty = Integer.parseInt(holder.counterValueView.getText().toString());
            Double price = 0.0;
            // Same price rule as the minus control: lat 50 and lng 40 give 40; lat 50 and lng 50,
            // or lat 50 and lng 0, give 50.
            if (tourSlot.getLat() == tourSlot.getLng() || tourSlot.getLng() == 0) price = tourSlot.getLat();
            else price = tourSlot.getLng();
            ArrayList<BookingRequest> arrayList = new ArrayList<>();
            // The selected schedule goes in the same slot as in the decrement listener.
            arrayList.add(new BookingRequest(tourSlot.getSize(),
                    tourSlot.getType(),
                    0,
                    tourSlot.getCategory(),
                    0,
                    tourSlot.getRank(),
                    tourSlot.getCode(),
                    tourSlot.getNotes(),
                    "0",
                    schedule,
                    tourSlot.getCount(),
                    tourSlot.getId(),
                    tourSlot.getName(),
                    qty,
                    price,
                    tourSlot.getRegion(),
                    0, tourSlot.isActive(),
                    tourSlot.getUrl()));

            ((BookingActivity) adapter.context).addQuantityItem(arrayList, tourSlot.getRank(), tourSlot.getId(), qty, 0);
        }
    }
}
