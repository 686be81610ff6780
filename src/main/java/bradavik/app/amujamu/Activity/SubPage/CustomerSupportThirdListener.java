package bradavik.app.amujamu.Activity.SubPage;

import android.view.View;

class CustomerSupportThirdListener implements View.OnClickListener {

    final CustomerSupportActivity activity;

    CustomerSupportThirdListener(CustomerSupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openWhatsApp();
    }
}
