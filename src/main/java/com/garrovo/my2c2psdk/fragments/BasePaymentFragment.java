package com.garrovo.my2c2psdk.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.garrovo.my2c2psdk.callbacks.ResultCallback;
import com.garrovo.my2c2psdk.secure.ui.SecureEditText;
import com.garrovo.my2c2psdk.utils.CardUtils;

import org.json.JSONObject;

/**
 * The card form on top of PaymentFragment: a new-card section and a stored-card section, whose
 * optional rows (expiry, CVV, email, PIN) are shown or hidden together. It follows the brand of the
 * card number being typed, which decides the CVV and expiry rules.
 */
abstract class BasePaymentFragment extends PaymentFragment implements ResultCallback {

    View rootLayout, cardDetailsLayout, storedCardDetailsLayout, cardDetailsEmailLayout, storedCardEmailLayout,
            cardDetailsCvvLayout, storedCardCvvLayout, cardDetailsExpiryDateLayout, storedCardExpiryDateLayout,
            cardDetailsPinLayout;
    TextView maskedCardNoText, titleText;
    CheckBox storeCardCheckBox;
    SecureEditText cardNoEdit, expiryDateEdit, storedCardExpiryDateEdit, cvvEdit, storedCardCvvEdit, pinEdit;
    EditText cardHolderNameEdit, bankEdit, emailEdit, storedCardEmailEdit;
    Button cancelButton, changeCardButton, submitButton;
    String storedCardId;
    CardUtils.CardBrand cardValidationInfo;
    JSONObject pendingData;

    @Override
    public void onResult(CardUtils.CardBrand brand) {
        cardValidationInfo = brand;
    }

    final void setExpiryDateVisibility(int visibility) {
        cardDetailsExpiryDateLayout.setVisibility(visibility);
        storedCardExpiryDateLayout.setVisibility(visibility);
    }

    final void setCvvVisibility(int visibility) {
        cardDetailsCvvLayout.setVisibility(visibility);
        storedCardCvvLayout.setVisibility(visibility);
    }

    final void setEmailVisibility(int visibility) {
        cardDetailsEmailLayout.setVisibility(visibility);
        storedCardEmailLayout.setVisibility(visibility);
    }

    final void setPinVisibility(int visibility) {
        cardDetailsPinLayout.setVisibility(visibility);
    }
}
