package com.garrovo.my2c2psdk.utils;

/**
 * A failed key, encryption or connection step, with the result code reported to the host
 * ("201" key, "500" connection, "501" other).
 */
public class InvalidKeyException extends Exception {

    private final String code;

    public InvalidKeyException(String message, String code) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
