package app.ads;

import android.view.View;

import c.d.a.a.DatePickerDialog;

/**
 * Shows the single dialog created in onCreateView, so the same instance is reused on every tap.
 */
class CanceledDatePickerListener implements View.OnClickListener {
    final CanceledCommissionFragment fragment;
    final DatePickerDialog dialog;

    CanceledDatePickerListener(final CanceledCommissionFragment fragment, DatePickerDialog dialog){
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A null tag is passed, so nothing is set for a later lookup by tag.
        dialog.show(fragment.getFragmentManager(), null);
    }
}
