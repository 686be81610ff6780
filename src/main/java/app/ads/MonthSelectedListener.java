package app.ads;

class MonthSelectedListener implements c.d.a.a.c_2.a_2 {
    final PendingCommissionFragment fragment;

    MonthSelectedListener(PendingCommissionFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void a(int selectedYear, int monthOfYear) {

        fragment.selectedYear = selectedYear;
        // monthOfYear arrives zero-based and is stored one-based for the query. For example, 0
        // gives month=1 and the label "January".
        fragment.selectedMonth = monthOfYear + 1;

        // Starts with "&" because loadCommissions appends it directly after the status parameter.
        String urlParams = "&year=" + fragment.selectedYear + "&month=" + fragment.selectedMonth;
        fragment.selectDateButton.setText(fragment.months[monthOfYear] + ", " + selectedYear);

        fragment.loadCommissions( fragment.affiliateId, "pending", urlParams);
    }
}
