/*
 * Collects the details for a counter or kiosk payment: the agent, a name, an email and an optional
 * mobile number. The agent is picked from a dialog built over the merchant's agent kiosk list.
 * With exactly one agent the pick is made automatically and the field is then disabled. On
 * generate slip the fields are validated in a fixed order, copied into the shared SDK object, and
 * the payment loader with id 1 is restarted. Cancel hands control back to My3DSActivity.
 */
package com.garrovo.my2c2psdk.fragments;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garrovo.my2c2psdk.R;
import com.garrovo.my2c2psdk.common.AgentKioskAdapter;
import com.garrovo.my2c2psdk.common.Utilities;
import com.garrovo.my2c2psdk.callbacks.SelectionCallback;
import com.garrovo.my2c2psdk.cores.My2c2pSDK;
import com.garrovo.my2c2psdk.cores.My3DSActivity;
import com.garrovo.my2c2psdk.model.AgentKiosk;
import com.garrovo.my2c2psdk.utils.DialogUtils;

import java.util.ArrayList;

public final class CounterFragment extends PaymentFragment implements View.OnClickListener {

    private Button generateSlipButton;
    private Button cancelButton;
    private TextView titleView;
    /**
     * Package-private so the click listener and the disable callback can read and change it.
     */
    EditText agentField;
    private EditText usernameField;
    private EditText emailField;
    private EditText mobileField;
    private LinearLayout rootLayout;

    /**
     * Null until an agent is picked; AgentOptionClickListener sets it, and validation checks it
     * first.
     */
    AgentKiosk selectedAgent;


    /**
     * Reuses the installment option list layout to show agents.
     */
    private void showAgentDialog(boolean autoSelect, SelectionCallback callback) {
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_my2c2p_payment_installment_option_droplist, null, false);
        final ListView listView = view.findViewById(R.id.list_installment_option);
        listView.setAdapter(new AgentKioskAdapter(getActivity(), merchantInfo.getOptions().getAgentKioskList()));
        listView.setOnItemClickListener(new AgentOptionClickListener(this, dialog, callback));
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        dialog.setView(view);
        // Auto-select clicks row 0 without ever showing the dialog, which runs
        // AgentOptionClickListener as if the user had tapped it; any exception is swallowed and
        // leaves no agent selected.
        if (autoSelect) {
            try {
                View firstView = listView.getAdapter().getView(0, null, null);
                listView.performItemClick(firstView, 0, 0);
            } catch (Exception ignored) { }
        } else
            dialog.show();
    }

    @Override
    public final void onClick(View view) {
        // Moves focus off the text fields before any click is handled.
        rootLayout.requestFocus();

        if (view == cancelButton) {
            ((My3DSActivity) getActivity()).cancelPayment();
        } else if (view == agentField) {
            showAgentDialog(false, null);
        } else if (view == generateSlipButton) {
            String message = null;
            boolean valid = true;

            // Checks run in order and stop at the first failure, which focuses that field and
            // shows its message; e.g. with no agent and an empty email, only the agent message
            // appears. The mobile number is not checked.
            if (selectedAgent == null) {
                message = getResources().getString(R.string.my2c2pSDK_counter_empty_agent);
                agentField.requestFocus();
                valid = false;

            } else if (usernameField.getText().toString().isEmpty()) {
                message = getResources().getString(R.string.my2c2pSDK_counter_username_empty);
                usernameField.requestFocus();
                valid = false;

            } else if (Utilities.StringUtils.isInvalidName(usernameField.getText().toString())) {
                message = getResources().getString(R.string.my2c2pSDK_err_invalid_name);
                usernameField.requestFocus();
                valid = false;

            } else if (emailField.getText().toString().isEmpty()) {
                message = getResources().getString(R.string.my2c2pSDK_counter_email_empty);
                emailField.requestFocus();
                valid = false;

            } else if (!Utilities.StringUtils.isValidEmail(emailField.getText().toString())) {
                message = getResources().getString(R.string.my2c2pSDK_counter_email_invalid);
                emailField.requestFocus();
                valid = false;
            }

            if (message != null)
                DialogUtils.showToast(getActivity(), message);

            // Values are trimmed only as they are copied into the SDK.
            if (valid) {
                m2C2PSDK.channelCode = selectedAgent.getChannelCode();
                m2C2PSDK.agentCode = selectedAgent.getCode();
                m2C2PSDK.cardHolderName = usernameField.getText().toString().trim();
                m2C2PSDK.cardHolderEmail = emailField.getText().toString().trim();
                m2C2PSDK.mobileNo = mobileField.getText().toString().trim();

                // On failure validatePaymentFields leaves its message in errorMessage.
                // restartLoader drops any earlier loader with id 1, so each tap sends a fresh
                // request.
                if (validatePaymentFields())
                    getActivity().getSupportLoaderManager().restartLoader(1, null, createPaymentLoader(null));
                else
                    DialogUtils.showToast(getActivity(), errorMessage);
            }
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets the request version and the payment channel used for this fragment's payments.
        m2C2PSDK.version = "9.4";
        m2C2PSDK.paymentChannel = My2c2pSDK.PaymentChannel.ONE_TWO_THREE;
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_my2c2p_payment_counter, container, false);
        rootLayout = rootView.findViewById(R.id.ll_root);
        titleView = rootView.findViewById(R.id.tv_fragment_title);
        titleView.setText(getResources().getString(R.string.my2c2pSDK_payment_type_kiosk));
        agentField = rootView.findViewById(R.id.et_agent);
        usernameField = rootView.findViewById(R.id.et_username);
        emailField = rootView.findViewById(R.id.et_email);
        mobileField = rootView.findViewById(R.id.et_mobile_no);
        cancelButton = rootView.findViewById(R.id.btn_cancel);
        generateSlipButton = rootView.findViewById(R.id.btn_generate_slip);
        cancelButton.setOnClickListener(this);
        generateSlipButton.setOnClickListener(this);
        agentField.setOnClickListener(this);

        ArrayList<AgentKiosk> agentList = merchantInfo.getOptions().getAgentKioskList();
        // Exactly one agent triggers auto-selection with a callback that disables the field; zero
        // or several agents leave it enabled for the dialog.
        if (agentList != null && agentList.size() == 1)
            showAgentDialog(true, new DisableAgentFieldCallback(this));
        else
            agentField.setEnabled(true);

        return rootView;
    }


    @Override
    public final void onDestroy() {
        // Drops the view references and the chosen agent.
        rootLayout = null;
        cancelButton = null;
        generateSlipButton = null;
        titleView = null;
        agentField = null;
        usernameField = null;
        emailField = null;
        mobileField = null;
        selectedAgent = null;
        super.onDestroy();
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Clears leftover text in the agent field when no agent is held, so the field never shows
        // a name that was not selected.
        if (agentField != null && selectedAgent == null)
            agentField.setText("");
    }
}
