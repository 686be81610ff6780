package bradavik.app.amujamu.Activity.SubPage;

import android.view.View;

class CustomerSupportSecondListener implements View.OnClickListener {

    final CustomerSupportActivity activity;

    CustomerSupportSecondListener(CustomerSupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.sendEmail();
    }
}
