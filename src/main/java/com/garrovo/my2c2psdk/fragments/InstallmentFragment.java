/*
 * Installment card payment screen that fills fields on the shared m2C2PSDK object and starts the
 * secure payment request. onCreate marks the SDK for installment use, applies the installment and
 * card type from the arguments, and loads the merchant's bank options for that installment type.
 * onCreateView wires the views, and updateCardView shows either the stored card panel or the new
 * card panel; for a stored card, the masked PAN's first six characters are matched against each
 * bank's BIN list to choose selectedBankOptions. When a list holds exactly one entry, the bank or
 * installment picker clicks row 0 without showing the dialog and locks the field; otherwise the
 * user opens the picker by tapping. On submit, the visible panel is checked in a fixed order, the
 * SDK fields and encrypted card info are filled, the plain card data is blanked, and loader 1 is
 * restarted.
 */
package com.garrovo.my2c2psdk.fragments;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrovo.my2c2psdk.R;
import com.garrovo.my2c2psdk.callbacks.SelectionCallback;
import com.garrovo.my2c2psdk.common.BankOptionAdapter;
import com.garrovo.my2c2psdk.common.InstallmentOptionAdapter;
import com.garrovo.my2c2psdk.common.Utilities.StringUtils;
import com.garrovo.my2c2psdk.cores.My2c2pSDK;
import com.garrovo.my2c2psdk.cores.My3DSActivity;
import com.garrovo.my2c2psdk.model.IppBankOptions;
import com.garrovo.my2c2psdk.model.IppOptions;
import com.garrovo.my2c2psdk.utils.DialogUtils;

import java.util.ArrayList;

public final class InstallmentFragment extends BasePaymentFragment implements View.OnClickListener {

    /**
     * Shows the bank found by BIN match for a stored card; it is set to null text when no bank's
     * BIN list matches.
     */
    private TextView maskedBankName;

    private EditText maskedInstallmentOptionEdit;
    /**
     * Package-private so code in this package can reach it; clearInstallmentOption empties it
     * through a fragment reference.
     */
    EditText installmentOptionEdit;

    /**
     * Never null, since it is initialized here. It holds only the options for the current
     * installment type and stays empty when merchantInfo is null.
     */
    ArrayList<IppBankOptions> bankOptionList = new ArrayList<>();

    /**
     * Null means no bank is chosen: onCreateView then falls back to new card entry, the
     * installment picker shows a toast instead of opening, and submit stops with the empty bank
     * message.
     */
    IppBankOptions selectedBankOptions = null;

    /**
     * Null means no installment is chosen; submit then refuses, and onStart empties both
     * installment fields.
     */
    IppOptions selectedInstallmentOption = null;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        // Written on every creation of the fragment, before onCreateView or submit read the shared
        // SDK object.
        this.m2C2PSDK.version = "9.4";
        this.m2C2PSDK.ippTransaction = true;

        // The arguments are optional, and a missing or null entry leaves the SDK's current
        // installmentType or cardType in place.
        if (getArguments() != null) {

            My2c2pSDK.InstallmentType installmentType = (My2c2pSDK.InstallmentType) getArguments().getSerializable("InstallmentType");
            if (installmentType != null) {
                this.m2C2PSDK.installmentType = installmentType;
            }

            My2c2pSDK.CardType cardType = (My2c2pSDK.CardType) getArguments().getSerializable("CardType");
            if (cardType != null) {
                this.m2C2PSDK.cardType = cardType;
            }

        }

        // Fill bank option
        bankOptionList.clear();
        // This runs after the argument step because getIppBankOptions filters by installmentType,
        // so an installmentType from the arguments must already be applied.
        if (this.merchantInfo != null) {
            bankOptionList.addAll(this.merchantInfo.getOptions().getIppBankOptions(this.m2C2PSDK.installmentType));
        }

    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {

        ViewGroup contentView = (ViewGroup) layoutInflater.inflate(R.layout.fragment_my2c2p_payment_installment, viewGroup, false);

        // If validateSecureViews fails, the bare layout is returned and none of the fields below are
        // looked up or wired.
        if (!validateSecureViews(contentView)) {
            return contentView;
        }

        // These view fields are inherited from BasePaymentFragment and are looked up only when
        // validateSecureViews succeeded.
        rootLayout = contentView.findViewById(R.id.ll_root);

        cardDetailsLayout = contentView.findViewById(R.id.ll_installement_cardDetails);
        storedCardDetailsLayout = contentView.findViewById(R.id.ll_installement_storedCardDetails);
        cardDetailsEmailLayout = contentView.findViewById(R.id.ll_cardDetailsEmail);
        storedCardEmailLayout = contentView.findViewById(R.id.ll_storedCardEmail);
        cardDetailsCvvLayout = contentView.findViewById(R.id.ll_cardDetailsCVV);
        storedCardCvvLayout = contentView.findViewById(R.id.ll_storedCardCVV);
        cardDetailsExpiryDateLayout = contentView.findViewById(R.id.ll_cardDetailsExpiryDate);
        storedCardExpiryDateLayout = contentView.findViewById(R.id.ll_storedCardExpiryDate);
        cardDetailsPinLayout = contentView.findViewById(R.id.ll_cardDetailsPin);

        RelativeLayout rl_storedCard = contentView.findViewById(R.id.ll_storedCard);
        maskedBankName = contentView.findViewById(R.id.tv_maskedBankName);
        maskedCardNoText = contentView.findViewById(R.id.tv_maskedCardNo);
        storeCardCheckBox = contentView.findViewById(R.id.cb_storeCard);
        cardNoEdit = contentView.findViewById(R.id.et_cardNo);
        expiryDateEdit = contentView.findViewById(R.id.et_expiryDate);
        storedCardExpiryDateEdit = contentView.findViewById(R.id.et_storedCardExpiryDate);
        cvvEdit = contentView.findViewById(R.id.et_cvv2);
        storedCardCvvEdit = contentView.findViewById(R.id.et_cvv);
        pinEdit = contentView.findViewById(R.id.et_pin);
        cardHolderNameEdit = contentView.findViewById(R.id.et_cardHolderName);
        bankEdit = contentView.findViewById(R.id.et_bank);
        emailEdit = contentView.findViewById(R.id.et_email);
        storedCardEmailEdit = contentView.findViewById(R.id.et_storedCardEmail);
        maskedInstallmentOptionEdit = contentView.findViewById(R.id.et_maskedInstallmentOption); // in Store Card
        installmentOptionEdit = contentView.findViewById(R.id.et_installmentOption); // in New Card

        // An empty storedCardId means the new card panel; updateCardView sets it to the UID only
        // on the stored card path, and submit validation picks the panel by it.
        storedCardId = "";

        cancelButton = contentView.findViewById(R.id.btn_cancel);
        changeCardButton = contentView.findViewById(R.id.btn_changeCard);
        submitButton = contentView.findViewById(R.id.btn_submit);
        titleText = contentView.findViewById(R.id.tv_fragment_title);

        // LOAN_CARD gets the loan card title; every other installment type gets the plain
        // installment title.
        titleText.setText(getResources().getString(m2C2PSDK.installmentType.equals(My2c2pSDK.InstallmentType.LOAN_CARD) ? R.string.my2c2pSDK_payment_type_installment_loan_card : R.string.my2c2pSDK_payment_type_installment));

        //  secure layer
        cardNoEdit.setIsProductionMode(m2C2PSDK.productionMode);
        expiryDateEdit.setIsProductionMode(m2C2PSDK.productionMode);
        storedCardExpiryDateEdit.setIsProductionMode(m2C2PSDK.productionMode);
        cvvEdit.setIsProductionMode(m2C2PSDK.productionMode);
        storedCardCvvEdit.setIsProductionMode(m2C2PSDK.productionMode);
        pinEdit.setIsProductionMode(m2C2PSDK.productionMode);

        cancelButton.setOnClickListener(this);
        changeCardButton.setOnClickListener(this);

        maskedInstallmentOptionEdit.setOnClickListener(this);
        installmentOptionEdit.setOnClickListener(this);
        bankEdit.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // Data
        String storedCardUID = m2C2PSDK.storedCardUniqueID;

        // The checkbox is checked only when store card is enabled, and its state becomes
        // m2C2PSDK.storeCard on submit.
        storeCardCheckBox.setChecked(false);

        if (m2C2PSDK.enableStoreCard) {
            rl_storedCard.setVisibility(View.VISIBLE);
            storeCardCheckBox.setChecked(true);
        } else {
            rl_storedCard.setVisibility(View.GONE);
        }

        // The stored card panel needs a non-empty stored UID and a type other than LOAN_CARD, so a
        // LOAN_CARD payment with a stored UID still opens on new card entry. A missing payment
        // gives an empty masked PAN, which yields an empty initPan.
        if (StringUtils.isNotEmpty(storedCardUID) && !m2C2PSDK.installmentType.equals(My2c2pSDK.InstallmentType.LOAN_CARD)) {
            String maskedPan = this.merchantInfo != null && this.merchantInfo.getPayment() != null ? this.merchantInfo.getPayment().getMaskedPan() : "";
            updateCardView(true, storedCardUID, maskedPan);
        } else {
            updateCardView(false, "", "");
        }

        // Switch to new card entry when no bank option matched the stored card
        if (selectedBankOptions == null) {
            // performClick runs onClick's change card branch, which also wipes storedCardUniqueID
            // and pan on the SDK and redraws with updateCardView(false, "", ""). This also happens
            // when the new card setup left no bank chosen.
            changeCardButton.performClick();
        }

        return contentView;
    }

    /**
     * Update card view
     *
     * @param isSelect      is selected
     * @param storedCardUID card unique id
     * @param maskCardNo    masked card no
     */
    private void updateCardView(boolean isSelect, String storedCardUID, String maskCardNo) {

        if (isSelect) {

            cardDetailsLayout.setVisibility(View.GONE);
            storedCardDetailsLayout.setVisibility(View.VISIBLE);

            // Set bank name
            String initPan = maskCardNo.length() > 6 ? maskCardNo.substring(0, 6) : "";
            String bankName = null;
            // The first bank whose BIN list holds initPan wins, and later banks are not checked.
            // With no match, bankName stays null and selectedBankOptions is not reset here.
            for (int i = 0, size = bankOptionList.size(); i < size; i++) {
                IppBankOptions option = bankOptionList.get(i);
                boolean valid = false;

                for (String bin : option.getBinList()) {
                    if (bin.equalsIgnoreCase(initPan)) {
                        valid = true;
                        break;
                    }
                }

                if (!valid) {
                    continue;
                }

                selectedBankOptions = option;
                bankName = selectedBankOptions.getBankName();
                break;
            }
            maskedBankName.setText(bankName);

            maskedCardNoText.setText(maskCardNo);

            // Setting storedCardId marks the stored card path for submit validation and for the
            // message showInstallmentPicker shows when no bank matched.
            storedCardId = storedCardUID;
            if (storedCardEmailEdit != null) {
                storedCardEmailEdit.setText(m2C2PSDK.cardHolderEmail);
            }

            if (this.merchantInfo != null && this.merchantInfo.getPayment() != null) {
                // With useStoredCardOnly the change card button is hidden, so the user cannot
                // leave the stored card panel.
                if (this.merchantInfo.getPayment().useStoredCardOnly() && changeCardButton != null) {
                    changeCardButton.setVisibility(View.GONE);
                }

                // The stored expiry row is shown and prefilled only when the payment carries a
                // non-empty panExpiry; the cursor is placed after the text.
                if (!this.merchantInfo.getPayment().getPanExpiry().isEmpty()) {
                    setExpiryDateVisibility(View.VISIBLE);

                    if (storedCardExpiryDateEdit != null) {
                        storedCardExpiryDateEdit.setText(this.merchantInfo.getPayment().getPanExpiry());
                        storedCardExpiryDateEdit.setSelection(this.merchantInfo.getPayment().getPanExpiry().length());
                    }
                }
            }

        } else {

            this.cardNoEdit.setSecureEditTextChangedListener(this);

            cardDetailsLayout.setVisibility(View.VISIBLE);
            storedCardDetailsLayout.setVisibility(View.GONE);
            cardHolderNameEdit.setText(m2C2PSDK.cardHolderName);
            if (emailEdit != null) {
                emailEdit.setText(m2C2PSDK.cardHolderEmail);
            }
            // An empty storedCardId routes submit to the new card checks.
            storedCardId = "";

            // Set bank name
            if (bankOptionList == null || bankOptionList.size() != 1) {
                // With zero or several banks, the field stays tappable so the user can open the
                // bank picker.
                bankEdit.setEnabled(true);
            } else {
                // With exactly one bank, showBankPicker clicks row 0 without showing the dialog
                // and passes DisableBankCallback, whose onSelected disables bankEdit.
                showBankPicker(isSelect, true, new DisableBankCallback(this));
            }
        }

        // Update layout
        if (this.merchantInfo != null && this.merchantInfo.getPayment() != null) {

            // CVV is hidden only when it is not required and hideCVV is set; a required CVV stays
            // visible even with hideCVV.
            if (!this.merchantInfo.getPayment().requireCVV() && this.merchantInfo.getPayment().hideCVV()) {
                setCvvVisibility(View.GONE);
            } else {
                setCvvVisibility(View.VISIBLE);
            }

            setEmailVisibility(this.merchantInfo.getPayment().hideEmail() ? View.GONE : View.VISIBLE);
            if (emailEdit != null) {
                // The hint shows whether email is required or optional, matching the requireEmail
                // check done on submit.
                emailEdit.setHint(getResources().getString(this.merchantInfo.getPayment().requireEmail() ? R.string.my2c2pSDK_hint_email : R.string.my2c2pSDK_hint_email_optional));
            }

            if (storedCardEmailEdit != null) {
                storedCardEmailEdit.setHint(getResources().getString(this.merchantInfo.getPayment().requireEmail() ? R.string.my2c2pSDK_hint_email : R.string.my2c2pSDK_hint_email_optional));
            }
        }

        // PIN is hidden for the CREDIT_CARD channel; other channels leave its visibility
        // unchanged.
        if (m2C2PSDK.paymentChannel == My2c2pSDK.PaymentChannel.CREDIT_CARD) {
            setPinVisibility(View.GONE);
        }

        // Runs last on both panels, so the installment field sees any bank chosen above, including
        // a single bank auto-selected on the new card path.
        selectInstallmentOption(isSelect);
    }

    /**
     * Show bank picker
     */
    private void showBankPicker(final boolean isSelect, boolean autoSelect, final SelectionCallback callback) {
        // The dialog is created in every case but is shown only when autoSelect is false.
        final android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(getActivity()).create();
        LayoutInflater inflater = (LayoutInflater) LayoutInflater.from(getActivity());

        View alertDialogLayout = inflater.inflate(R.layout.layout_my2c2p_payment_installment_option_droplist, null);
        ListView listView = alertDialogLayout.findViewById(R.id.list_installment_option);
        listView.setAdapter(new BankOptionAdapter(getActivity(), bankOptionList));

        // The listener receives this fragment, the panel flag, the dialog and the callback; the
        // callback is null when the user opened the picker.
        listView.setOnItemClickListener(new BankOptionClickListener(this, isSelect, alertDialog, callback));
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        alertDialog.setView(alertDialogLayout);

        if (autoSelect) {
            try {
                // Auto-select builds row 0 through the adapter and simulates a tap on it. Any
                // exception from this is swallowed, and the method returns without showing the
                // dialog.
                listView.performItemClick(listView.getAdapter().getView(0, null, null), 0, 0);
            } catch (Exception e) {
                // do nothing
            }
            return;
        }

        alertDialog.show();
    }

    /**
     * Show installment picker
     */
    private void showInstallmentPicker(final EditText option, boolean autoSelect, final SelectionCallback callback) {
        // Without a bank there is nothing to list. On the new card panel (storedCardId empty), the
        // toast asks for a bank; on the stored card panel, it reports that installments are not
        // supported, because the card's BIN matched no bank.
        if (selectedBankOptions == null) {
            String msg = getResources().getString(StringUtils.isEmpty(storedCardId) ? R.string.my2c2pSDK_installment_empty_bank_name : R.string.my2c2pSDK_installment_installment_option_not_support);
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
            return;
        }

        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        LayoutInflater inflater = (LayoutInflater) LayoutInflater.from(getActivity());

        View alertDialogLayout = inflater.inflate(R.layout.layout_my2c2p_payment_installment_option_droplist, null);
        ListView listView = alertDialogLayout.findViewById(R.id.list_installment_option);
        // The rows come from the selected bank's own installment options.
        listView.setAdapter(new InstallmentOptionAdapter(getActivity(), selectedBankOptions.getIppOptions()));

        listView.setOnItemClickListener(new InstallmentOptionClickListener(this, option, alertDialog, callback));

        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        alertDialog.setView(alertDialogLayout);

        if (autoSelect) {
            try {
                listView.performItemClick(listView.getAdapter().getView(0, null, null), 0, 0);
            } catch (Exception e) {
                // do nothing
            }
            return;
        }

        alertDialog.show();
    }

    /**
     * Select installment option
     */
    private void selectInstallmentOption(boolean isSelect) {
        // isSelect picks the stored card field (masked) or the new card field, so the picker
        // writes to the field on the visible panel.
        EditText edit = isSelect ? maskedInstallmentOptionEdit : installmentOptionEdit;

        // The field stays tappable when there is no bank, the options are null, or their count is
        // not exactly one; with exactly one option, it is picked automatically and
        // DisableEditCallback locks the field.
        if (selectedBankOptions == null || selectedBankOptions.getIppOptions() == null || selectedBankOptions.getIppOptions().size() != 1) {
            edit.setEnabled(true);
        } else {
            showInstallmentPicker(edit, true, new DisableEditCallback(edit));
        }
    }

    // Lets the picker listeners refresh the installment option
    static void refreshInstallmentOption(InstallmentFragment fragment, boolean isSelect) {
        fragment.selectInstallmentOption(isSelect);
    }

    // Clears the chosen installment option and its period and interest type
    static void clearInstallmentOption(InstallmentFragment fragment) {
        fragment.installmentOptionEdit.setText("");
        fragment.selectedInstallmentOption = null;
        My2c2pSDK sdk = fragment.m2C2PSDK;
        // -1 and "" mark that no installment period or interest type is chosen. Only the new card
        // field's text is emptied here; the masked field keeps its text.
        sdk.installmentPeriod = -1;
        sdk.interestType = "";
    }

    @Override
    public void onClick(View view) {
        // Taking focus onto the root layout first moves focus off whichever field was being edited
        // before the click is handled.
        rootLayout.requestFocus();

        if (view == changeCardButton) {

            // Clearing the SDK's stored UID makes submit take the new card branch, which tests
            // storedCardUniqueID and not storedCardId. Both selections are reset before the new
            // card panel is redrawn.
            this.m2C2PSDK.storedCardUniqueID = "";
            this.m2C2PSDK.pan = "";

            selectedBankOptions = null;
            selectedInstallmentOption = null;
            updateCardView(false, "", "");

        } else if (view == cancelButton) {

            ((My3DSActivity) getActivity()).cancelPayment();

        } else if (view == maskedInstallmentOptionEdit) {

            // User-opened pickers pass autoSelect false and no callback.
            showInstallmentPicker(maskedInstallmentOptionEdit, false, null);

        } else if (view == installmentOptionEdit) {

            showInstallmentPicker(installmentOptionEdit, false, null);

        } else if (view == bankEdit) {

            // isSelect is always false when the bank picker is opened by tapping.
            showBankPicker(false, false, null);

        } else if (view == submitButton) {

            // validate data
            String errorMsg = null;
            boolean isValidate = true;

            // Email is required unless the merchant payment info is present and requireEmail
            // returns false.
            boolean isRequireEmail = this.merchantInfo == null || this.merchantInfo.getPayment() == null || this.merchantInfo.getPayment().requireEmail();

            if (StringUtils.isEmpty(storedCardId)) {

                // All four validators run before any checks are made. The first error wins in this
                // order: card number, bank BIN, holder name empty, holder name invalid, expiry,
                // CVV, email empty, email format, bank, installment. Focus moves to the failing
                // field, so an empty holder name together with a bad CVV shows only the holder
                // name message.
                errorMsg = cardNoEdit.validateCardNumber(m2C2PSDK.cardType); // 1. Card No

                // Gets selectedBankOptions as it stands, which may be null when no bank is chosen.
                String bankMsg = cardNoEdit.validateAllowedBankBinList(selectedBankOptions); // 2. Card Bank

                String cvvMsg = cvvEdit.validateCVV(this.merchantInfo, cardValidationInfo); // 3. CVV
                String expiryDateMsg = expiryDateEdit.validateExpiryDate(this.merchantInfo, cardValidationInfo); // 4. Expiry Date
                if (errorMsg != null) {
                    cardNoEdit.requestFocus();

                } else if (bankMsg != null) {
                    errorMsg = bankMsg;
                    cardNoEdit.requestFocus();

                } else {
                    if (StringUtils.isEmpty(cardHolderNameEdit.getText())) { // 1. Card Holder Name
                        errorMsg = getResources().getString(R.string.my2c2pSDK_err_empty_card_holder);
                        cardHolderNameEdit.requestFocus();
                    } else if (StringUtils.isInvalidName(cardHolderNameEdit.getText().toString())) {
                        errorMsg = getResources().getString(R.string.my2c2pSDK_err_invalid_card_holder);
                        cardHolderNameEdit.requestFocus();

                    } else if (expiryDateMsg != null) {
                        errorMsg = expiryDateMsg;
                        expiryDateEdit.requestFocus();
                    } else if (cvvMsg != null) {
                        errorMsg = cvvMsg;
                        cvvEdit.requestFocus();
                    } else if (isRequireEmail && emailEdit != null && StringUtils.isEmpty(emailEdit.getText().toString())) {
                        errorMsg = getResources().getString(R.string.my2c2pSDK_empty_cardHolderEmail);
                        emailEdit.requestFocus();
                    } else if (emailEdit != null && emailEdit.getText().toString().trim().length() > 0 && !StringUtils.isValidEmail(emailEdit.getText().toString())) {
                        errorMsg = getResources().getString(R.string.my2c2pSDK_err_invalid_email);
                        emailEdit.requestFocus();
                    } else if (selectedBankOptions == null) {
                        errorMsg = getResources().getString(R.string.my2c2pSDK_installment_empty_bank_name);
                        if (bankEdit != null) {
                            bankEdit.requestFocus();
                        }
                    } else if (selectedInstallmentOption == null) {
                        errorMsg = getResources().getString(R.string.my2c2pSDK_installment_empty_option);
                        if (installmentOptionEdit != null) {
                            installmentOptionEdit.requestFocus();
                        }
                    }
                }

            } else {

                // The stored card validators get null in place of cardValidationInfo.
                String cvvMsg = storedCardCvvEdit.validateCVV(this.merchantInfo, null);// 1. CVV
                String expiryDateMsg = storedCardExpiryDateEdit.validateExpiryDate(this.merchantInfo, null);// 2. Expiry Date

                // The stored card expiry error counts only when a stored expiry was shown
                // (non-empty panExpiry); otherwise expiryDateMsg is ignored. After that come CVV,
                // email empty, email format, bank and installment.
                boolean isUseStored = this.merchantInfo != null && this.merchantInfo.getPayment() != null && !this.merchantInfo.getPayment().getPanExpiry().isEmpty();

                if (isUseStored && expiryDateMsg != null) {
                    storedCardExpiryDateEdit.requestFocus();

                    errorMsg = expiryDateMsg;
                } else if (cvvMsg != null) {
                    storedCardCvvEdit.requestFocus();

                    errorMsg = cvvMsg;
                } else if (isRequireEmail && storedCardEmailEdit != null && StringUtils.isEmpty(storedCardEmailEdit.getText().toString())) {
                    errorMsg = getResources().getString(R.string.my2c2pSDK_empty_cardHolderEmail);
                    storedCardEmailEdit.requestFocus();
                } else if (storedCardEmailEdit != null && storedCardEmailEdit.getText().toString().trim().length() > 0 && !StringUtils.isValidEmail(storedCardEmailEdit.getText().toString())) {
                    errorMsg = getResources().getString(R.string.my2c2pSDK_err_invalid_email);
                    storedCardEmailEdit.requestFocus();
                } else if (selectedBankOptions == null) {
                    errorMsg = getResources().getString(R.string.my2c2pSDK_installment_empty_bank_name);
                    if (bankEdit != null) {
                        bankEdit.requestFocus();
                    }
                } else if (selectedInstallmentOption == null) {
                    errorMsg = getResources().getString(R.string.my2c2pSDK_installment_empty_option);
                    if (maskedInstallmentOptionEdit != null) {
                        maskedInstallmentOptionEdit.requestFocus();
                    }
                }

            }

            // Only the first error found is shown as a toast, and it blocks the secure field check
            // and the request.
            if (errorMsg != null) {
                isValidate = false;

                DialogUtils.showToast(getActivity(), errorMsg);
            }

            // Short-circuit: validateSecureEditTexts runs only when no error message was produced
            // above.
            if (isValidate && validateSecureEditTexts(cardNoEdit, storedCardCvvEdit, cvvEdit, expiryDateEdit, storedCardExpiryDateEdit, pinEdit)) {

                // Set data and take action
                errorMessage = "";

                // These three fields are cleared on every installment submit, and storeCard
                // follows the checkbox.
                this.m2C2PSDK.chargeNextDate = "";
                this.m2C2PSDK.payCategoryID = "";
                this.m2C2PSDK.statementDescriptor = "";
                this.m2C2PSDK.storeCard = storeCardCheckBox.isChecked();

                // This tests the SDK's storedCardUniqueID, which the change card button clears,
                // not the local storedCardId. The stored path passes no card number field to
                // buildSecurePayJson.
                if (StringUtils.isNotEmpty(this.m2C2PSDK.storedCardUniqueID)) {
                    // Stored path: storedCardUniqueID is replaced by storedCardId, and only the
                    // stored CVV and expiry fields feed buildSecurePayJson; the email comes from
                    // the stored card panel.
                    this.m2C2PSDK.storedCardUniqueID = storedCardId;
                    this.m2C2PSDK.pan = cardNoEdit.getText().toString();
                    this.m2C2PSDK.encryptedCardInfo = buildSecurePayJson(null, storedCardCvvEdit, storedCardExpiryDateEdit, null);
                    if (storedCardEmailEdit != null) {
                        this.m2C2PSDK.cardHolderEmail = storedCardEmailEdit.getText().toString();
                    }
                } else {
                    // New card path: the UID is cleared, and the bank text and holder name are
                    // copied; buildSecurePayJson reads the card number, CVV and expiry fields.
                    this.m2C2PSDK.storedCardUniqueID = "";
                    this.m2C2PSDK.pan = cardNoEdit.getText().toString();
                    this.m2C2PSDK.panBank = bankEdit.getText().toString();
                    this.m2C2PSDK.cardHolderName = cardHolderNameEdit.getText().toString();
                    this.m2C2PSDK.encryptedCardInfo = buildSecurePayJson(cardNoEdit, cvvEdit, expiryDateEdit, null);
                    if (emailEdit != null) {
                        this.m2C2PSDK.cardHolderEmail = emailEdit.getText().toString();
                    }
                }

                // The plain card number, expiry, CVV and PIN are blanked after buildSecurePayJson has
                // consumed the fields, before validatePaymentFields runs.
                this.m2C2PSDK.pan = "";
                this.m2C2PSDK.cardExpireMonth = "";
                this.m2C2PSDK.cardExpireYear = "";
                this.m2C2PSDK.securityCode = "";
                this.m2C2PSDK.cardPin = "";

                if (validatePaymentFields()) {
                    // This starts the request through the loader with id 1. If validatePaymentFields
                    // refuses, the errorMessage it leaves is shown instead.
                    getActivity().getSupportLoaderManager().restartLoader(1, null, createSecureLoader());
                } else {
                    DialogUtils.showToast(getActivity(), errorMessage);
                }

            }
        }
    }

    @Override
    public void onDestroy() {
        // Drops view references and both selections, so a later onStart or submit sees no
        // selection.
        maskedBankName = null;
        maskedInstallmentOptionEdit = null;
        installmentOptionEdit = null;

        errorMessage = null;
        pendingData = null;
        selectedInstallmentOption = null;
        selectedBankOptions = null;

        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Whenever a selection is null, its field's text is emptied, so a field never shows an
        // option or bank that the fragment no longer holds.
        if (installmentOptionEdit != null && selectedInstallmentOption == null) {
            installmentOptionEdit.setText("");
        }

        if (maskedInstallmentOptionEdit != null && selectedInstallmentOption == null) {
            maskedInstallmentOptionEdit.setText("");
        }

        if (bankEdit != null && selectedBankOptions == null) {
            bankEdit.setText("");
        }
    }
}
