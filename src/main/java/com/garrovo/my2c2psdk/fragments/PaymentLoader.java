package com.garrovo.my2c2psdk.fragments;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.garrovo.my2c2psdk.connections.ApiLoader;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Posts a payment request (the encrypted "payment_xml") and hands the decrypted reply to the host.
 * A counter payment that answers 1001 with an openURL first opens that slip page; the fragment
 * asks for the outcome when the user comes back.
 */
class PaymentLoader extends ApiLoader.ApiLoaderCallbacks {

    final PaymentFragment fragment;

    PaymentLoader(PaymentFragment fragment, FragmentActivity activity, Map<String, String> params, String url) {
        super(activity, new HashMap<String, Object>(params), url, false);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ApiLoader loader, JSONObject result) {
        fragment.uiHandler.sendEmptyMessage(0);
        fragment.responseJson = result;
        String respCode = result.optString("respCode");
        String openURL = result.optString("openURL");
        if (respCode.equals("1001") && !openURL.isEmpty()) {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(openURL)));
        } else {
            fragment.notifyActivity(respCode, result.optString("failReason"), result);
        }
    }

    @Override
    public void onError(JSONObject error) {
        fragment.uiHandler.sendEmptyMessage(0);
        fragment.notifyActivity(error == null ? "999" : error.optString("resCode"), error == null ? "No response" : error.optString("resDesc"), null);
    }
}
