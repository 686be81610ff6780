package com.garrovo.my2c2psdk.fragments;

import androidx.fragment.app.FragmentActivity;

import java.util.Map;

/** Posts the card payment with the encrypted card fields to the secure address; replies as PaymentLoader. */
final class SecurePaymentLoader extends PaymentLoader {

    SecurePaymentLoader(PaymentFragment fragment, FragmentActivity activity, Map<String, String> params, String url) {
        super(fragment, activity, params, url);
    }
}
