package com.garrovo.my2c2psdk.fragments;

import androidx.fragment.app.FragmentActivity;

import java.util.Map;

/** Asks for the outcome of an earlier payment (PaymentInquiryReq); replies as PaymentLoader. */
final class InquiryLoader extends PaymentLoader {

    InquiryLoader(PaymentFragment fragment, FragmentActivity activity, Map<String, String> params, String url) {
        super(fragment, activity, params, url);
    }
}
