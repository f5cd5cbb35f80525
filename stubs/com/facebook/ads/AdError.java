// Stand-in for Facebook Audience Network (com.facebook.ads 6.x): only the members the app calls; loads a placeholder ad at once.
package com.facebook.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMessage() {
        return message;
    }
}
