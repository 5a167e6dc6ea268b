// Stand-in for the Facebook SDK so the project's code runs: it does no sign-in and uses no network.
package com.facebook;

public final class AccessToken {

    private final String userId;

    public AccessToken(String userId) {
        this.userId = userId;
    }

    /**
     * Nobody is ever signed in, so there is no current token.
     */
    public static AccessToken getCurrentAccessToken() {
        return null;
    }

    public String getUserId() {
        return userId;
    }
}
