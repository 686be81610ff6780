/*
 * Swaps which BookingFragment panel is visible. The paid info view and its layout are hidden with
 * GONE, so they take no space, and the initiate info view and its layout are shown.
 */
package app.account;

import android.view.View;

class ShowSupportPanelListener implements View.OnClickListener {
    final BookingFragment section;

    ShowSupportPanelListener(BookingFragment section) {
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        this.section.paidInfo.setVisibility(View.GONE);
        this.section.paidInfoLayout.setVisibility(View.GONE);

        this.section.initiateInfo.setVisibility(View.VISIBLE);
        this.section.initiateInfoLayout.setVisibility(View.VISIBLE);
    }
}
