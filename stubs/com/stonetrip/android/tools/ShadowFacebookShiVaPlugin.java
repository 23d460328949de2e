// Stand-in for the engine's native side of sendEvent, as a Robolectric shadow: hands each event to the engine.
package com.stonetrip.android.tools;

import com.pelberel.plugins.FacebookShiVaPlugin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(FacebookShiVaPlugin.class)
public class ShadowFacebookShiVaPlugin {

    @Implementation
    public static void sendEvent(String ai, String handler, String event) {
        S3DXAndroidTools.sendEvent(ai, handler, event);
    }
}
