package com.pelberel.plugins;

import static com.pelberel.plugins.FacebookShiVaPlugin.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static com.stonetrip.android.tools.S3DXAndroidTools.events;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.stonetrip.android.tools.S3DXActivity;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FacebookShiVaPluginTest {

    private static final String INITIALIZED = "ai.h {status:initialized}";
    private ShadowActivity engine;

    @Before
    public void startEngineAndInit() throws Exception {
        resetSdk();
        AccessToken.setCurrentAccessToken(null);
        events.clear();
        engine = shadowOf(Robolectric.buildActivity(S3DXActivity.class).setup().get());
        init("1234", "ai", "h");
    }

    // The SDK stand-in stays initialized from test to test in one run.
    private static void resetSdk() throws Exception {
        Field initialized = FacebookSdk.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.set(null, false);
    }

    private static String lastEvent() {
        return events.get(events.size() - 1);
    }

    /**
     * Expiry is now plus the given millis; a negative value, as in signIn(-1), gives a token
     * already expired.
     */
    private static void signIn(long expiresInMillis) {
        AccessToken.setCurrentAccessToken(
                new AccessToken("tok", List.of(), new Date(System.currentTimeMillis() + expiresInMillis)));
    }

    @Test
    public void initSendsInitializedOrWithAnAppIdTheSdkRefusesErrorThenThrows() throws Exception {
        assertEquals(List.of(INITIALIZED), events);
        resetSdk();
        assertThrows(AssertionError.class, () -> init("", "ai", "h"));
        assertEquals("ai.h {status:error}", lastEvent());
    }

    @Test
    public void getLoginStatusIsConnectedOnlyWithATokenNotExpired() {
        // Traced: no token gives not connected, a token 60 seconds ahead connected, one a
        // millisecond past not connected.
        getLoginStatus("ai", "h");
        signIn(60_000);
        getLoginStatus("ai", "h");
        signIn(-1);
        getLoginStatus("ai", "h");
        assertEquals(List.of(INITIALIZED, "ai.h {\"status\":\"not connected\"}", "ai.h {\"status\":\"connected\"}",
                "ai.h {\"status\":\"not connected\"}"), events);
    }

    private void answerLogin(int resultCode, Intent data) {
        login("ai", "h");
        engine.receiveResult(engine.getNextStartedActivityForResult().intent, resultCode, data);
    }

    @Test
    public void loginAnswersReachTheHandlerThroughTheEngineActivity() {
        answerLogin(Activity.RESULT_OK, new Intent());
        AccessToken token = AccessToken.getCurrentAccessToken();
        assertEquals("ai.h {\"token\":\"" + token.getToken() + "\", \"status\":\"connected\"}", lastEvent());
        assertEquals(List.of("public_profile", "email", "user_friends"), token.getPermissions());
        answerLogin(Activity.RESULT_CANCELED, null);
        assertEquals("ai.h {\"status\":\"canceled\"}", lastEvent());
        answerLogin(Activity.RESULT_CANCELED, new Intent().putExtra("error", "denied"));
        assertEquals("ai.h {\"msg\":\"com.facebook.FacebookException: denied\", \"status\":\"canceled\"}", lastEvent());
    }

    @Test
    public void logoutSendsDisconnectedAndSignsOut() {
        signIn(60_000);
        logout("ai", "h");
        assertEquals("ai.h {\"status\":\"disconnected\"}", lastEvent());
        assertNull(AccessToken.getCurrentAccessToken());
    }

    private static String apiEvent(String method) {
        api("me", method, "name", "ai", "h");
        shadowOf(Looper.getMainLooper()).idle();
        return lastEvent();
    }

    @Test
    public void apiSendsTheRawAnswerAndAnEmptyEventForAGetWithoutOne() {
        // Without a token the raw answer is null; the test expects an empty text after the
        // handler.
        assertEquals("ai.h ", apiEvent("GET"));
        signIn(60_000);
        assertEquals("ai.h {\"path\":\"me\",\"method\":\"GET\",\"fields\":\"name\",\"token\":\"tok\"}", apiEvent("get"));
        // The test expects a lower-case get to count as GET and any other method, DELETE here, as
        // POST.
        assertEquals("ai.h {\"path\":\"me\",\"method\":\"POST\",\"fields\":\"name\",\"token\":\"tok\"}", apiEvent("DELETE"));
    }

    @Test
    public void appRequestShowsTheMessageToAppNonUsersAndNothingWithoutOne() {
        appRequest("{\"message\":\"Join me\"}", "ai", "h");
        Intent screen = engine.getNextStartedActivityForResult().intent;
        assertEquals("Bundle[{filters=APP_NON_USERS, title=Join me, message=Join me}]", screen.getExtras().toString());
        appRequest("{\"title\":\"Join me\"}", "ai", "h");
        // With no message key, no screen opens and no event is sent.
        assertNull(engine.getNextStartedActivityForResult());
        assertEquals(List.of(INITIALIZED), events);
    }

    @Test
    public void shareLinkShowsLinkQuoteAndHashtagAndNothingWithAKeyMissing() {
        shareLink("{\"quote\":\"Top\",\"href\":\"https://example.org/g\",\"hashtag\":\"#g\"}", "ai", "h");
        Intent screen = engine.getNextStartedActivity();
        assertEquals("https://example.org/g", screen.getDataString());
        assertEquals("Bundle[{quote=Top, hashtag=#g}]", screen.getExtras().toString());
        shareLink("{\"quote\":\"Top\",\"href\":\"https://example.org/g\"}", "ai", "h");
        assertNull(engine.getNextStartedActivity());
    }
}
