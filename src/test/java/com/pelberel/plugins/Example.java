package com.pelberel.plugins;

import static com.pelberel.plugins.FacebookShiVaPlugin.*;
import static com.stonetrip.android.tools.S3DXAndroidTools.events;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.stonetrip.android.tools.S3DXActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Plays the engine and calls each job as a game script would; the README runs it. */
@RunWith(RobolectricTestRunner.class)
public class Example {

    private static Intent shown(Intent screen) {
        System.out.println("screen: " + screen.getAction() + " " + screen.getDataString() + " " + screen.getExtras());
        return screen;
    }

    @Test
    public void run() {
        ShadowActivity engine = shadowOf(Robolectric.buildActivity(S3DXActivity.class).setup().get());
        init("1234", "game", "onFacebook");
        getLoginStatus("game", "onFacebook");
        login("game", "onFacebook");
        engine.receiveResult(shown(engine.getNextStartedActivityForResult().intent), Activity.RESULT_OK, new Intent());
        getLoginStatus("game", "onFacebook");
        api("me", "GET", "name,email", "game", "onFacebook");
        // The API answer is posted to the main looper and arrives only once it idles.
        shadowOf(Looper.getMainLooper()).idle();
        appRequest("{\"message\":\"Come and play\"}", "game", "onFacebook");
        shown(engine.getNextStartedActivityForResult().intent);
        shareLink("{\"quote\":\"Beat my score\",\"href\":\"https://example.org/game\","
                + "\"hashtag\":\"#game\"}", "game", "onFacebook");
        // The share screen is started without a result request, so it is read with
        // getNextStartedActivity.
        shown(engine.getNextStartedActivity());
        logout("game", "onFacebook");
        events.forEach(event -> System.out.println("event: " + event));
    }
}
