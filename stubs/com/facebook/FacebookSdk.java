// Stand-in for the Facebook SDK's FacebookSdk: its setup with an application id.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static String applicationId;
    private static boolean initialized;

    // The stand-in logs no app events, whatever is set here.
    public static void setAutoLogAppEventsEnabled(boolean enabled) {}

    public static void setApplicationId(String appId) { applicationId = appId; }

    /**
     * Unlike the SDK, ignores any manifest app id.
     */
    public static void sdkInitialize(Context context) {
        if (applicationId == null || applicationId.isEmpty()) {
            throw new FacebookException("A valid Facebook app id must be set");
        }
        initialized = true;
    }

    public static boolean isInitialized() { return initialized; }
}
