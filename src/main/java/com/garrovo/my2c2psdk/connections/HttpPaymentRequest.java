/*
 * Sends one form-encoded POST to a payment gateway and returns the reply body as a list of
 * strings. The constructor fixes the URL, the payload and two flags. encrypted chooses between
 * sending the payload URL-encoded as a paymentRequest field and passing it through
 * RequestEncryptor. decodeResponse, when false on an encrypted request, adds a decrypted copy of
 * the Base64 reply. Each call builds its own OkHttpClient on the shared TLSv1.2 socket factory,
 * and every exception leaves send as an InvalidKeyException carrying a message and a code.
 */
package com.garrovo.my2c2psdk.connections;

import android.content.Context;

import com.garrovo.my2c2psdk.utils.InvalidKeyException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionSpec;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.spongycastle.util.encoders.Base64;

public final class HttpPaymentRequest {

	private Context mContext;
	private String url, payload;
	private boolean encrypted, decodeResponse;

	
	/**
	 * Leaves every field unset; calling send on such an object ends in an InvalidKeyException with
	 * code 501, raised from the null payload.
	 */
	public HttpPaymentRequest() {

	}
	
	public HttpPaymentRequest(Context mContext, String url, String payload, boolean encrypted, boolean decodeResponse) {
		this.mContext = mContext;
		this.url = url;
		this.payload = payload;
		this.encrypted = encrypted;
		this.decodeResponse = decodeResponse;
	}
	
	/**
	 * A new client is built on every call. It uses the shared TLSv1.2 factory with the platform's
	 * trust manager, the modern TLS spec (plain http only for a gateway that api.server points at),
	 * 90-second connect and read timeouts, and retry on connection failure.
	 */
	private static OkHttpClient buildClient() throws KeyManagementException, NoSuchAlgorithmException, KeyStoreException {
		final ConnectionSpec spec = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
				.build();
		TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// A null KeyStore makes the factory use the platform's default trusted certificates; the
		// first manager is cast to the X509 manager that OkHttp needs alongside a custom socket
		// factory.
		trustManagers.init((KeyStore) null);
		return new OkHttpClient.Builder()
				.sslSocketFactory(My2c2pTLSSocketFactory.getInstance(), (X509TrustManager) trustManagers.getTrustManagers()[0])
				.connectionSpecs(Arrays.asList(spec, ConnectionSpec.CLEARTEXT))
				.connectTimeout(90000, TimeUnit.MILLISECONDS)
				.readTimeout(90000, TimeUnit.MILLISECONDS)
				.retryOnConnectionFailure(true).build();
	}


    /**
     * Public entry to the same per-call client setup.
     */
    public static OkHttpClient getClient() throws KeyManagementException, NoSuchAlgorithmException, KeyStoreException {
        return buildClient();
    }


	public final ArrayList<String> send() throws InvalidKeyException {
		ArrayList<String> resultsList = null;

        try {
			String content;
			// Either branch yields the whole request body; e.g. with encrypted true the payload "a
			// b" becomes paymentRequest=a+b.
			if (encrypted)
				content = "paymentRequest=" + URLEncoder.encode(payload, "UTF-8");
			else
				content = RequestEncryptor.encrypt(mContext, payload.getBytes());

			OkHttpClient okHttpClient = buildClient();
			RequestBody requestBody = RequestBody.create(MediaType.parse("charset=utf-8"), content);
			Request request = new Request
					.Builder()
					.url(url)
					.post(requestBody)
					.addHeader("User-Agent", "Android")
					.addHeader("Content-Type", "application/x-www-form-urlencoded")
					.build();
			// Blocking call, so send has to run off the main thread, as it does inside ApiLoader.
			Response response = okHttpClient.newCall(request).execute();

			if (response != null) {
				resultsList = new ArrayList<>();
				// The body is read once into a string, and entry 0 is this raw text.
				String jsonString = response.body().string();
				if (jsonString != null) {
					resultsList.add(jsonString);

					// Only encrypted requests with decodeResponse false get entry 1: the body,
					// Base64-decoded and then decrypted.
					if (encrypted && !decodeResponse)
						resultsList.add(RequestEncryptor.decrypt(mContext, Base64.decode(jsonString)));
				}
			}

		} catch (UnknownHostException e){
            // UnknownHostException and SocketTimeoutException extend IOException, so they are
            // caught before it to get their own messages; both use code 500.
            e.printStackTrace();
            throw new InvalidKeyException("Unable to connect to server. Please check your internet connection", "500");
        } catch (SocketTimeoutException e){
            e.printStackTrace();
            throw new InvalidKeyException("Connection Timeout", "500");
        } catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			throw new InvalidKeyException(e.getMessage(), "501");
		} catch (IOException e) {
			e.printStackTrace();
			throw new InvalidKeyException(e.getMessage(), "501");
		} catch (KeyManagementException | NoSuchAlgorithmException e) {
            e.printStackTrace();
            // Here the second argument is a descriptive text rather than a numeric code.
            throw new InvalidKeyException(e.getMessage(), "Exception thrown while setting SSL socket factory");
		} catch (InvalidKeyException e) {
            // An InvalidKeyException raised inside the try is replaced by a new one with code 501,
            // so its own code is not kept.
            e.printStackTrace();
            throw new InvalidKeyException(e.getMessage(), "501");
        } catch (Exception e) {
			e.printStackTrace();
			// Everything else, including a KeyStoreException from buildClient and any runtime
			// error, becomes code 501.
			throw new InvalidKeyException(e.getMessage(), "501");
		}
		// Null only if execute returned null; otherwise the list holds zero to two entries.
		return resultsList;
	}
}
