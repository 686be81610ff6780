/*
 * Click handler for the select-date button; it shows the month-year picker built in
 * EarnedCommissionFragment.onCreateView through the fragment's manager, with no tag, reusing the
 * same dialog each time.
 */
package app.ads;

import android.view.View;

import com.github.dewinjm.monthyearpicker.MonthYearPickerDialogFragment;

class EarnedDatePickerListener implements View.OnClickListener {
    final EarnedCommissionFragment fragment;
    final MonthYearPickerDialogFragment dialog;

    EarnedDatePickerListener(final EarnedCommissionFragment fragment, MonthYearPickerDialogFragment dialog){
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        dialog.show(fragment.getFragmentManager(), null);
    }
}
