package bradavik.app.amujamu.Activity.User;

import android.content.Intent;
import android.view.View;

class LeaveReviewPickClickListener implements View.OnClickListener {

    final LeaveAReviewActivity activity;

    LeaveReviewPickClickListener(LeaveAReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Open the image picker only once the needed permission is granted
        if (activity.checkStoragePermission()) {
            Intent intent = new Intent("amujamu.ACTION_MULTIPLE_PICK");
            // Results of this pick come back with request code REQUEST_IMAGE. A denied permission
            // makes the click do nothing.
            activity.startActivityForResult(intent, LeaveAReviewActivity.REQUEST_IMAGE);
        }
    }
}
