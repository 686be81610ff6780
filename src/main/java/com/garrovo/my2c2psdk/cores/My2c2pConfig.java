package com.garrovo.my2c2psdk.cores;

import android.content.Context;

import com.garrovo.my2c2psdk.connections.RequestEncryptor;
import com.garrovo.my2c2psdk.utils.InvalidKeyException;

import bradavik.app.amujamu.VolleySupport.AppController;

/**
 * The gateway's addresses (test and production; payment and inquiry, secure card payment) and the
 * merchant key that encrypts what is sent to it. Each getInstance reads the addresses anew, so
 * AppController.toServer sees the current api.server setting.
 */
public final class My2c2pConfig {

    private static String merchantKey = "";

    public final String privateKey = merchantKey;
    public final String baseUrl = AppController.toServer("https://sandbox.my2c2p.example/gateway/payment");
    public final String baseUrlProd = AppController.toServer("https://secure.my2c2p.example/gateway/payment");
    public final String baseSecureUrl = AppController.toServer("https://sandbox.my2c2p.example/gateway/securepayment");
    public final String baseSecureUrlProd = AppController.toServer("https://secure.my2c2p.example/gateway/securepayment");

    public static My2c2pConfig getInstance(Context context) {
        return new My2c2pConfig();
    }

    /** Keeps the merchant's key, which RequestEncryptor turns into its AES key; "201" if it is empty. */
    public static void initPK(Context context, String privateKey) throws InvalidKeyException {
        RequestEncryptor.toKey(privateKey);
        merchantKey = privateKey;
    }
}
