package com.garrovo.my2c2psdk.connections;

import android.content.Context;

import com.garrovo.my2c2psdk.cores.My2c2pConfig;
import com.garrovo.my2c2psdk.utils.InvalidKeyException;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.spongycastle.util.Arrays;
import org.spongycastle.util.encoders.Base64;

/**
 * The gateway's message encryption: AES/CBC/PKCS5Padding under the merchant key (see toKey), a
 * random 16-byte IV in front of the cipher text. encrypt returns Base64(IV + cipher text); decrypt takes the
 * decoded bytes and returns the UTF-8 text.
 */
public final class RequestEncryptor {

    public static String encrypt(Context context, byte[] data) throws InvalidKeyException {
        return encryptWithKey(toKey(My2c2pConfig.getInstance(context).privateKey), data);
    }

    public static String decrypt(Context context, byte[] data) throws InvalidKeyException {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, toKey(My2c2pConfig.getInstance(context).privateKey), new IvParameterSpec(data, 0, 16));
            return new String(cipher.doFinal(data, 16, data.length - 16), StandardCharsets.UTF_8);
        } catch (InvalidKeyException e) {
            throw e;
        } catch (Exception e) {
            throw new InvalidKeyException("Unable to decrypt the gateway response", "501");
        }
    }

    /** Encrypts under the given key; SecureEditText uses it with a key of its own per field. */
    public static String encryptWithKey(SecretKeySpec key, byte[] data) throws InvalidKeyException {
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
            return Base64.toBase64String(Arrays.concatenate(iv, cipher.doFinal(data)));
        } catch (Exception e) {
            throw new InvalidKeyException("Unable to encrypt the payment request", "501");
        }
    }

    /** The AES-256 key of a merchant key: SHA-256 of its UTF-8 text; "201" for an empty key. */
    public static SecretKeySpec toKey(String merchantKey) throws InvalidKeyException {
        if (merchantKey == null || merchantKey.isEmpty()) {
            throw new InvalidKeyException("Invalid My2c2pKey", "201");
        }
        try {
            return new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(merchantKey.getBytes(StandardCharsets.UTF_8)), "AES");
        } catch (Exception e) {
            throw new InvalidKeyException(e.getMessage(), "501");
        }
    }
}
