/*
 * Swaps which BookingFragment panel is visible. The initiate info view and its layout are hidden
 * with GONE, so they take no space, and the pending info view and its layout are shown.
 */
package app.account;

import android.view.View;

class ShowLoginPanelListener implements View.OnClickListener {
    final BookingFragment section;

    ShowLoginPanelListener(BookingFragment section) {
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        this.section.initiateInfo.setVisibility(View.GONE);
        this.section.initiateInfoLayout.setVisibility(View.GONE);

        this.section.pendingInfo.setVisibility(View.VISIBLE);
        this.section.pendingInfoLayout.setVisibility(View.VISIBLE);
    }
}
