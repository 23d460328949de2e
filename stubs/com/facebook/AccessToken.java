// Stand-in for the Facebook SDK's AccessToken: a sign-in token, its permissions and expiry, and the current one.
package com.facebook;

import java.util.Collection;
import java.util.Date;

public class AccessToken {

    private static AccessToken currentAccessToken;

    private final String token;
    private final Collection<String> permissions;
    private final Date expires;

    /**
     * The SDK's constructor also needs an application id and user id; this stub skips them.
     */
    public AccessToken(String token, Collection<String> permissions, Date expires) {
        this.token = token;
        this.permissions = permissions;
        this.expires = expires;
    }

    public static AccessToken getCurrentAccessToken() { return currentAccessToken; }

    public static void setCurrentAccessToken(AccessToken accessToken) { currentAccessToken = accessToken; }

    public String getToken() { return token; }

    public Collection<String> getPermissions() { return permissions; }

    public boolean isExpired() { return !new Date().before(expires); }

    @Override
    public String toString() { return "{AccessToken permissions:" + permissions + "}"; }
}
