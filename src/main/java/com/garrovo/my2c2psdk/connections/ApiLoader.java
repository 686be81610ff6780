/*
 * Runs one payment-gateway HTTP call on a background thread through the androidx Loader framework
 * and turns the reply into a JSONObject. ApiLoaderCallbacks builds the loader from its stored
 * arguments and, once loading finishes, routes the JSONObject to onError or onSuccess. The params
 * map decides between an XML payment request and a merchant-details request, both sent through
 * HttpPaymentRequest. Any exception thrown while loading becomes a JSONObject with an HTTP_error
 * key, so callers get an object instead of an exception.
 */
package com.garrovo.my2c2psdk.connections;

import android.content.Context;
import android.os.Bundle;

import com.garrovo.my2c2psdk.common.Utilities;
import com.garrovo.my2c2psdk.utils.InvalidKeyException;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiLoader extends androidx.loader.content.AsyncTaskLoader {

    /**
     * Volatile because they are written on the loader thread and read in onStartLoading on the
     * main thread; a finished load is redelivered instead of repeating the request.
     */
    private volatile JSONObject result;
    private volatile boolean loaded;

    private final String url;
    private final Map<String, Object> params;
    /**
     * A non-null api_format param replaces this default with its toString value, and any value
     * other than "xml" takes the merchant-details path.
     */
    private String apiFormat = "xml";
    private Context mContext;
    private boolean encodeRequest;


    public ApiLoader(Context context, String url, Map<String, Object> params, boolean encodeRequest) {
        super(context);

        if (url == null || params == null || context == null)
            throw new IllegalArgumentException();

        this.url = url;
        this.params = params;
        mContext = context;
        this.encodeRequest = encodeRequest;

        if (params.get("api_format") != null)
            apiFormat = params.get("api_format").toString();
    }


    @Override
    protected final void onStartLoading() {
        // The cached reply, including an error object, is redelivered; only a start before any
        // load has finished sends a new request.
        if (loaded)
            deliverResult(result);
        else
            forceLoad();
    }


    @Override
    public final Context getContext() {
        // Returns the context given to the constructor, the same one handed to HttpPaymentRequest.
        return mContext;
    }


    @Override
    public final Object loadInBackground() {
        return loadResponse();
    }

    private JSONObject loadResponse() {

        loaded = false;
        try {
            ArrayList<String> resultsList;
            if (apiFormat.equals("xml")) {
                // If payment_xml is absent, toString throws inside the try and the generic catch
                // reports resCode 999. decodeResponse follows encodeRequest, which decides whether
                // send returns one entry or two.
                resultsList = new HttpPaymentRequest(mContext, url, params.get("payment_xml").toString(), true, encodeRequest).send();
                // With encodeRequest true, only the raw body comes back and is stored unparsed
                // under raw.
                if (encodeRequest) {
                    if (resultsList != null && resultsList.size() > 0) {
                        result = new JSONObject();
                        result.put("raw", resultsList.get(0));
                    }
                } else {
                    // With encodeRequest false, entry 1 is the decrypted body, parsed from XML
                    // with PaymentResponse as root, and the raw body is kept beside it. Any other
                    // list size leaves result as it was, which may be null.
                    if (resultsList != null && resultsList.size() == 2) {
                        result = Utilities.StringUtils.xmlToJson(resultsList.get(1), "PaymentResponse");
                        result.put("raw", resultsList.get(0));
                    }
                }

            } else {
                // Both HttpPaymentRequest flags are false here, so send returns just the body,
                // stored under merchantDetailRes.
                resultsList = new HttpPaymentRequest(mContext, url, params.get("merchant_details").toString(), false, false).send();
                if (resultsList != null) {
                    result = new JSONObject();
                    result.put("merchantDetailRes", resultsList.get(0));
                }
            }

        } catch (InvalidKeyException e) {
            result = new JSONObject();
            try {
                result.put("HTTP_error", "1");
                result.put("resDesc", e.getMessage());
                result.put("resCode", e.getCode());
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        } catch (Exception e) {
            result = new JSONObject();
            try {
                result.put("HTTP_error", "1");
                result.put("resDesc", e.getMessage());
                result.put("resCode", "999");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }

        loaded = true;
        return result;
    }
    
    
    
    /**
     * Keeps the constructor arguments so each onCreateLoader builds a fresh ApiLoader; subclasses
     * implement only onError and onSuccess.
     */
    public static abstract class ApiLoaderCallbacks implements androidx.loader.app.LoaderManager.LoaderCallbacks {
    	
    	private Context context;
    	private Map<String, Object> params;
    	private String resource;
        private boolean encodeRequest;
        
        public ApiLoaderCallbacks(Context context, Map<String, Object> params, String resource, boolean encodeRequest) {

        	this.context = context;
        	this.resource = resource;
        	this.params = params;
            this.encodeRequest = encodeRequest;
        }

        @Override
        public void onLoaderReset(androidx.loader.content.Loader loader) { }


        @Override
        public androidx.loader.content.Loader<JSONObject> onCreateLoader(int loaderId, Bundle bundle) {
            // loaderId and bundle are ignored, and resource serves as the request URL.
            return new ApiLoader(context, resource, params, encodeRequest);
        }


        @Override
        public void onLoadFinished(androidx.loader.content.Loader loader, Object result) {
            dispatchResult(loader, (JSONObject) result);
        }


        public void dispatchResult(androidx.loader.content.Loader<JSONObject> loader, JSONObject result) {

            // A null result or one holding HTTP_error goes to onError, which can therefore receive
            // null; anything else reaches onSuccess with the loader cast to ApiLoader.
            if (result == null || (result != null && result.has("HTTP_error")))
                onError(result);
            else
                onSuccess((ApiLoader) loader, result);
        }


        public abstract void onError(JSONObject error);
        public abstract void onSuccess(ApiLoader loader, JSONObject result);
    }
}
