/*
 * Takes the month picked in the earned-commission picker, stores it on the fragment, labels the
 * button and reloads completed commissions for that month.
 */
package app.ads;

import com.github.dewinjm.monthyearpicker.MonthYearPickerDialog;

class EarnedDateSetListener implements MonthYearPickerDialog.OnDateSetListener {
    final EarnedCommissionFragment fragment;

    EarnedDateSetListener(final EarnedCommissionFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(int selectedYear, int selectedMonth) {

        fragment.year = selectedYear;
        // The picker's month is zero-based: index 2 labels the button "March" and sends month=3 in
        // the query.
        fragment.month = selectedMonth + 1;
        String params = "&year="+fragment.year+"&month="+fragment.month;

        // Set the selected text on the Button
        fragment.selectDateButton.setText(fragment.monthNames[selectedMonth] + ", " + selectedYear);

        fragment.loadEarnedCommissions(fragment.affiliateId, "completed", params);
    }
}
