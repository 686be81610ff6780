/*
 * Holds one token string and implements Serializable so instances can go through Java object
 * serialization.
 */
package app.model;

import java.io.Serializable;

public class TokenHolder implements Serializable {
    private String token;

    public TokenHolder() {
    }

    public TokenHolder(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
