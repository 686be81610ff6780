/*
 * Click handler for the select-date button; it shows the month-year picker built in
 * CanceledCommissionFragment.onCreateView through the fragment's manager, with no tag, reusing the
 * same dialog each time.
 */
package app.ads;

import android.view.View;

import com.github.dewinjm.monthyearpicker.MonthYearPickerDialogFragment;

class CanceledDatePickerListener implements View.OnClickListener {
    final CanceledCommissionFragment fragment;
    final MonthYearPickerDialogFragment dialog;

    CanceledDatePickerListener(final CanceledCommissionFragment fragment, MonthYearPickerDialogFragment dialog){
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.show(fragment.getFragmentManager(), null);
    }
}
