/*
 * Handles a month chosen in the picker. It stores the year and a 1-based month on
 * PendingCommissionFragment, relabels the date button, and reloads pending commissions filtered to
 * that month.
 */
package app.ads;

class MonthSelectedListener implements com.github.dewinjm.monthyearpicker.MonthYearPickerDialog.OnDateSetListener {
    final PendingCommissionFragment fragment;

    MonthSelectedListener(PendingCommissionFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(int selectedYear, int monthOfYear) {

        fragment.selectedYear = selectedYear;
        // monthOfYear is treated as zero-based, both here and as the index into months below, so 2
        // puts month=3 in the query and "March" on the button.
        fragment.selectedMonth = monthOfYear + 1;

        String urlParams = "&year=" + fragment.selectedYear + "&month=" + fragment.selectedMonth;
        fragment.selectDateButton.setText(fragment.months[monthOfYear] + ", " + selectedYear);

        // Only the month filter changes here; the status stays "pending" and the affiliate id is
        // the one read from user info.
        fragment.loadCommissions( fragment.affiliateId, "pending", urlParams);
    }
}
