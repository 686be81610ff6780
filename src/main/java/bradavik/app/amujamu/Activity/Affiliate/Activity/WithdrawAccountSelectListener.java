/*
 * Handles a spinner choice by copying the account id and entry type at the chosen position from
 * the activity's parallel lists into selectedBankAccountId and paymentMethod. It then shows the
 * four Western Union question and answer views only when the type is western_union, and hides them
 * otherwise.
 */
package bradavik.app.amujamu.Activity.Affiliate.Activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class WithdrawAccountSelectListener implements AdapterView.OnItemSelectedListener {
    final WithdrawRequestActivity activity;

    WithdrawAccountSelectListener(WithdrawRequestActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?>parent, View view, int pos, long id) {
        parent.getItemAtPosition(pos).toString();
        // pos indexes bankAccountIds and bankAccountCodes in the same order as the spinner labels,
        // so pos 1 picks the second account's id and code.
        activity.selectedBankAccountId = this.activity.bankAccountIds.get(pos);
        activity.paymentMethod = this.activity.bankAccountCodes.get(pos);
        int visible = View.GONE;
        if(activity.paymentMethod.equals("western_union")) {
            visible = View.VISIBLE;
        }
        this.activity.wuQuestionTag.setVisibility(visible);
        this.activity.wuQuestionInput.setVisibility(visible);
        this.activity.wuAnswerTag.setVisibility(visible);
        this.activity.wuAnswerInput.setVisibility(visible);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Another interface callback
    }
}
