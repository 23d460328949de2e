// Stand-in for the 3D engine's tools class; it also keeps, in order, the events sent to a script's handler.
package com.stonetrip.android.tools;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class S3DXAndroidTools {

    static Application mainApplication;
    static Activity mainActivity;
    static final Set<Object> activityResultHandlers = new LinkedHashSet<>();

    /** Each event as "ai.handler text". */
    public static final List<String> events = new ArrayList<>();

    public static Application getMainApplication() { return mainApplication; }

    public static Activity getMainActivity() { return mainActivity; }

    public static void registerActivityResultHandler(Object handler) { activityResultHandlers.add(handler); }

    static void sendEvent(String ai, String handler, String event) {
        events.add(ai + "." + handler + " " + event);
        Log.i("S3DX", events.get(events.size() - 1));
    }
}
