package com.garrovo.my2c2psdk.cores;

import com.garrovo.my2c2psdk.connections.ApiLoader;
import com.garrovo.my2c2psdk.model.MerchantInfo;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the merchant's details (a JSON text in "merchantDetailRes") and starts the payment
 * screen with them; any failure ends the payment with its code.
 */
final class MerchantDetailsLoader extends ApiLoader.ApiLoaderCallbacks {

    private final My3DSActivity activity;

    MerchantDetailsLoader(My3DSActivity activity, Map<String, Object> params, String url) {
        super(activity, params, url, false);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiLoader loader, JSONObject result) {
        try {
            activity.showPayment(new MerchantInfo(new JSONObject(result.getString("merchantDetailRes"))));
        } catch (JSONException e) {
            activity.handleResult("501", "Invalid merchant details", null);
        }
    }

    @Override
    public void onError(JSONObject error) {
        activity.handleResult(error == null ? "999" : error.optString("resCode"), error == null ? "No response" : error.optString("resDesc"), null);
    }
}
