package com.drarevo.eshot.models;

/**
 * Result of a push token registration: the token, or the "Error :" text, and whether it worked.
 */
public class Token {
    private String token;
    private boolean successful;

    public Token(String token, boolean successful) {
        this.token = token;
        this.successful = successful;
    }

    /**
     * Holds the error text, not a token, when registration failed.
     */
    public String getToken() {
        return token;
    }
}
