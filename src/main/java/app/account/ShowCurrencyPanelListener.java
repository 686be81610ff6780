/*
 * Swaps which BookingFragment panel is visible. The pending info view and its layout are hidden
 * with GONE, so they take no space, and the canceled info view and its layout are shown.
 */
package app.account;

import android.view.View;

class ShowCurrencyPanelListener implements View.OnClickListener {
    final BookingFragment section;

    ShowCurrencyPanelListener(BookingFragment section) {
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        this.section.pendingInfo.setVisibility(View.GONE);
        this.section.pendingInfoLayout.setVisibility(View.GONE);

        this.section.canceledInfo.setVisibility(View.VISIBLE);
        this.section.canceledInfoLayout.setVisibility(View.VISIBLE);
    }
}
