package bradavik.app.amujamu.Activity.SubPage;

import android.view.View;

class CustomerSupportFirstListener implements View.OnClickListener {

    final CustomerSupportActivity activity;

    CustomerSupportFirstListener(CustomerSupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.callSupport();
    }
}
