package com.garrovo.my2c2psdk.secure.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.garrovo.my2c2psdk.R;
import com.garrovo.my2c2psdk.callbacks.ResultCallback;
import com.garrovo.my2c2psdk.common.Utilities;
import com.garrovo.my2c2psdk.connections.RequestEncryptor;
import com.garrovo.my2c2psdk.cores.My2c2pSDK;
import com.garrovo.my2c2psdk.model.IppBankOptions;
import com.garrovo.my2c2psdk.model.MerchantInfo;
import com.garrovo.my2c2psdk.utils.CardUtils;
import com.garrovo.my2c2psdk.utils.InvalidKeyException;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;

import javax.crypto.spec.SecretKeySpec;

/**
 * A card field (number, expiry, CVV or PIN) whose digits leave it only encrypted: each value under
 * a fresh AES key, the key itself under the merchant key. The validators return null when the
 * field is valid, else the message to show.
 */
public class SecureEditText extends EditText {

    private boolean productionMode;

    public SecureEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsProductionMode(boolean productionMode) {
        this.productionMode = productionMode;
    }

    /** Reports the card brand of the number typed so far after each change. */
    public void setSecureEditTextChangedListener(final ResultCallback listener) {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                CardUtils.initialize();
                listener.onResult(CardUtils.getCardBrand(digits()));
            }
        });
    }

    /**
     * [encrypted, key] of the digits, or for an expiry (MM/YY or MM/YYYY) [month, month key, year,
     * year key]; empty when the field is empty.
     */
    public ArrayList<String> getSecureText(boolean isExpiry) throws InvalidKeyException {
        ArrayList<String> result = new ArrayList<>();
        String digits = digits();
        if (!digits.isEmpty()) {
            if (isExpiry) {
                addEncrypted(result, month());
                addEncrypted(result, year());
            } else {
                addEncrypted(result, digits);
            }
        }
        return result;
    }

    private void addEncrypted(ArrayList<String> result, String value) throws InvalidKeyException {
        byte[] key = new byte[16];
        new SecureRandom().nextBytes(key);
        result.add(RequestEncryptor.encryptWithKey(new SecretKeySpec(key, "AES"), value.getBytes(StandardCharsets.UTF_8)));
        result.add(RequestEncryptor.encrypt(getContext(), key));
    }

    public String validateCardNumber(My2c2pSDK.CardType cardType) {
        String pan = digits();
        if (pan.isEmpty()) {
            return getResources().getString(R.string.my2c2pSDK_empty_pan);
        } else if (pan.length() < 14 || pan.length() > 19) {
            return getResources().getString(R.string.my2c2pSDK_invalid_length_pan);
        } else if (cardType == My2c2pSDK.CardType.OPEN_LOOP && !Utilities.StringUtils.isValidLuhn(pan)) {
            return getResources().getString(R.string.my2c2pSDK_invalid_pan);
        }
        return null;
    }

    /** The card must come from the chosen bank: its first six digits are one of the bank's BINs. */
    public String validateAllowedBankBinList(IppBankOptions bank) {
        if (bank == null || bank.getBinList().contains(digits().length() > 6 ? digits().substring(0, 6) : digits())) {
            return null;
        }
        return getResources().getString(R.string.my2c2pSDK_installment_installment_option_not_support);
    }

    /** 3 or 4 digits (4 for AMEX), unless the merchant neither needs nor shows the CVV. */
    public String validateCVV(MerchantInfo merchantInfo, CardUtils.CardBrand brand) {
        if (merchantInfo != null && merchantInfo.getPayment() != null && !merchantInfo.getPayment().requireCVV() && merchantInfo.getPayment().hideCVV()) {
            return null;
        }
        if (!digits().matches(brand == CardUtils.CardBrand.AMEX ? "\\d{4}" : "\\d{3,4}")) {
            return getResources().getString(R.string.my2c2pSDK_invalid_length_securityCode);
        }
        return null;
    }

    /** A month and year not yet past; UPOP cards may have none. */
    public String validateExpiryDate(MerchantInfo merchantInfo, CardUtils.CardBrand brand) {
        if (brand == CardUtils.CardBrand.UPOP || Utilities.StringUtils.isValidExpiryDate(month() + year())) {
            return null;
        }
        return getResources().getString(R.string.my2c2pSDK_invalid_expiryDate);
    }

    private String digits() {
        return getText().toString().replaceAll("\\D", "");
    }

    private String month() {
        return digits().length() < 2 ? digits() : digits().substring(0, 2);
    }

    private String year() {
        String year = digits().length() < 2 ? "" : digits().substring(2);
        return year.length() == 2 ? "20" + year : year;
    }
}
