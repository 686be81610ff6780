/*
 * Opens the month-year picker that PendingCommissionFragment built whenever the date button is
 * tapped, showing it through that fragment's own fragment manager.
 */
package app.ads;

import android.view.View;

class DatePickerClickListener implements View.OnClickListener {
    final PendingCommissionFragment fragment;
    final com.github.dewinjm.monthyearpicker.MonthYearPickerDialogFragment datePicker;

    DatePickerClickListener(PendingCommissionFragment fragment, com.github.dewinjm.monthyearpicker.MonthYearPickerDialogFragment datePicker)
    {
        this.fragment = fragment; this.datePicker = datePicker;
    }

    @Override
    public void onClick(View v) {
        // With a null tag, the shown dialog cannot be found again by tag through the manager.
        datePicker.show(fragment.getFragmentManager(), null);
    }
}
