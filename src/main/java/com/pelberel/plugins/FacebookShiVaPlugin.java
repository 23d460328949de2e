/*
 * Connects a native game host to the Facebook Android SDK through static methods that cover login,
 * login status, logout, Graph API requests, game requests and link sharing. Login, status, logout
 * and Graph API results go back as strings through the native sendEvent, addressed by the _sAI and
 * _sHandler pair the caller passes in. init must run first. It fetches the application and
 * activity from S3DXAndroidTools by reflection, registers the singleton for activity results and
 * initializes the SDK when needed. It also builds the shared CallbackManager and GameRequestDialog
 * that login, appRequest and onActivityResult depend on.
 */
package com.pelberel.plugins;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.json.JSONObject;

public class FacebookShiVaPlugin {

    /**
     * Handed to the host in init as the activity-result receiver; it carries no fields of its own.
     */
    private static FacebookShiVaPlugin oInstance = new FacebookShiVaPlugin();

    /**
     * Null until init runs, so onActivityResult or login before init would hit a
     * NullPointerException.
     */
    private static CallbackManager oCallbackManager = null;
    private static GameRequestDialog oRequestDialog = null;

    /**
     * Host activity used to launch the login flow, share dialog and game request dialog.
     */
    private static Activity oActivity = null;


    /**
     * Every reflective step rethrows failures as AssertionError, which aborts init before the SDK,
     * callback manager or dialog are set up.
     */
    public static void init( final String appId, final String _sAI, final String _sHandler ) {

        // Get main application and main activity to customize plugin
        Class toolsClass = null;
        try
        {
            // Resolved by name at runtime; if the host class is absent, the ClassNotFoundException
            // becomes an AssertionError.
            toolsClass = Class.forName("com.stonetrip.android.tools.S3DXAndroidTools");
        }
        catch ( Throwable e ) {
            throw new AssertionError(e);
        }

        Context context = null;
        try
        {
            Method execMethod = toolsClass.getDeclaredMethod("getMainApplication");
            // invoke with a null target only works for a static method, so the host must expose
            // getMainApplication as static.
            Application app = (Application) execMethod.invoke(null);
            context = app.getApplicationContext();
        }
        catch ( Throwable e ) {
            throw new AssertionError(e);
        }

        // Get main activity to customize plugin
        try
        {
            Method execMethod = toolsClass.getDeclaredMethod("getMainActivity");
            oActivity = (Activity) execMethod.invoke(null);
        }
        catch ( Throwable e ) {
            throw new AssertionError(e);
        }

        // Register to receive onActivityResult
        try
        {
            // Without this registration the host never forwards onActivityResult, and login and
            // dialog results never reach oCallbackManager.
            Method execMethod = toolsClass.getDeclaredMethod("registerActivityResultHandler", Object.class);
            execMethod.invoke(null,oInstance);
        }
        catch ( Throwable e ) {
            throw new AssertionError(e);
        }

        // Initialize sdk
        if ( !FacebookSdk.isInitialized() ) {
            // Skipped when the SDK is already initialized, so a second init keeps the first app
            // id; setApplicationId has to precede sdkInitialize.
            try {

                // Disable automatic app event logging
                FacebookSdk.setAutoLogAppEventsEnabled(false);
                FacebookSdk.setApplicationId(appId);
                FacebookSdk.sdkInitialize(context);

            } catch ( Throwable e ) {
                // The handler hears about the failure before the AssertionError propagates to the
                // caller.
                sendEvent( _sAI, _sHandler, "{status:error}" );
                throw new AssertionError(e);
            }
        }

        // this creates our event handler for login responses
        oCallbackManager = CallbackManager.Factory.create();

        // this creates a new facebook dialog
        oRequestDialog = new GameRequestDialog(oActivity);

        // we now create our game request dialog
        // the element which will listen to the events is
        // the callback manager
        oRequestDialog.registerCallback(
                oCallbackManager,
                new FacebookCallback<GameRequestDialog.Result>() {
                    // None of the three outcomes sends an event, so the host gets no feedback from
                    // game requests.
                    @Override
                    public void onSuccess(GameRequestDialog.Result result) {
                        result.getRequestId();
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException error) {
                    }

                }

        );

        // Sent only after the callback manager and dialog exist, so the host can call the other
        // methods once this arrives.
        sendEvent(_sAI, _sHandler , "{status:initialized}");
    }


    // Performs a graph api request with the current access token
    public static void api( final String path, final String method, String fieldsToGet, final String _sAI, final String _sHandler ) {
        Log.i("api", path+" "+method+" fields: "+fieldsToGet + " "+_sAI+" "+_sHandler);

        Bundle parameters = new Bundle();
        // The fields parameter is attached for POST requests too.
        parameters.putString("fields", fieldsToGet);

        // Only a case-insensitive match on GET uses HttpMethod.GET; for example "get" gives GET,
        // while "DELETE" or "" is sent as POST.
        if( method.equalsIgnoreCase("GET") ) {

            // Create the request
            GraphRequest request = new GraphRequest(
                    AccessToken.getCurrentAccessToken(),
                    path,
                    parameters,
                    HttpMethod.GET,
                    new GraphRequest.Callback() {
                        public void onCompleted(GraphResponse response) {

                            try {
                                String data = response.getRawResponse();

                                // A missing raw body is reported as an empty string, so the
                                // handler still receives exactly one event.
                                if (data == null) {
                                    sendEvent( _sAI, _sHandler, "" );
                                } else {

                                    sendEvent( _sAI, _sHandler, data );

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });

            // Executing the request
            request.executeAsync();

        } else {

            // Create the request
            GraphRequest request = new GraphRequest(
                    AccessToken.getCurrentAccessToken(),
                    path,
                    parameters,
                    HttpMethod.POST,
                    new GraphRequest.Callback() {
                        public void onCompleted(GraphResponse response) {


                            try {

                                String data = response.getRawResponse();

                                // Unlike the GET branch, a null raw response is passed on
                                // unchanged.
                                sendEvent( _sAI, _sHandler, data );

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });

            // Execution of the request
            request.executeAsync();

        }

    }

    public static void getLoginStatus( final String _sAI, final String _sHandler ) {

        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // A present but expired token counts as not connected.
        boolean isLoggedIn = accessToken != null && !accessToken.isExpired();

        if( !isLoggedIn) {
            sendEvent( _sAI, _sHandler, "{\"status\":\"not connected\"}" );
        } else {
            sendEvent( _sAI, _sHandler, "{\"status\":\"connected\"}" );
        }
    }


    // Login
    // public means we are visible, static - we exist even if no instance
    public static void login( final String _sAI, final String _sHandler ) {
        // The callback is registered on each call so that the result reaches the _sAI and
        // _sHandler of this particular login.
        LoginManager.getInstance().registerCallback(oCallbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult loginResult) {
                AccessToken accessToken = loginResult.getAccessToken();

                // The token is embedded with no JSON escaping.
                String data = "{\"token\":\""+accessToken.getToken()+"\", \"status\":\"connected\"}";
                sendEvent( _sAI, _sHandler, data );
            }

            @Override
            public void onCancel() {
                sendEvent( _sAI, _sHandler, "{\"status\":\"canceled\"}" );
            }

            @Override
            public void onError(FacebookException exception) {
                // Errors report the same "canceled" status as a user cancel, with the text under "msg".
                sendEvent( _sAI, _sHandler, "{\"msg\":"+JSONObject.quote(exception.toString())+", \"status\":\"canceled\"}" );
            }

        });

        // Login with read permissions
        LoginManager.getInstance().logInWithReadPermissions(
                oActivity,
                Arrays.asList("public_profile", "email", "user_friends")
        );
    }

    // Logout, doesn't take any local arg. Inform being disconnected.
    public static void logout( final String _sAI, final String _sHandler ) {
        // Clears the session locally; the disconnected event is sent right away without waiting on
        // any network call.
        LoginManager.getInstance().logOut();
        sendEvent( _sAI, _sHandler, "{\"status\":\"disconnected\"}" );
    }


    // Show request dialog (to ask for friends to install app).
    public static void appRequest( final String json, final String _sAI, final String _sHandler ) {

        try {

            // We retrieve json-stringified parameters
            JSONObject data = new JSONObject( json );
            // Expects input such as {"message":"Join me"}; a missing key throws JSONException,
            // which is only printed, so no dialog appears and no event is sent.
            String message = data.getString("message");

            // we create the game request
            GameRequestContent content = new GameRequestContent.Builder()
                    .setTitle(message)
                    .setMessage(message)
                    .setFilters(GameRequestContent.Filters.APP_NON_USERS)
                    .build();

            // finally show the facebook request dialog
            oRequestDialog.show(content);

        } catch( Exception e ) {
            e.printStackTrace();
        }

    }


    // Share given link
    public static void shareLink( final String json, final String _sAI, final String _sHandler ) {

        try {

            // retrieve json params
            JSONObject data = new JSONObject( json );
            // All three keys are required; any missing one skips sharing silently.
            String quote = data.getString("quote");
            String href = data.getString("href");
            String hashtag = data.getString("hashtag");

            // When the share dialog cannot be shown, the method does nothing and reports nothing.
            if( ShareDialog.canShow(ShareLinkContent.class) ) {
                ShareDialog shareDialog = new ShareDialog(oActivity);

                shareDialog.show(
                        new ShareLinkContent.Builder()
                                .setContentUrl(Uri.parse(href))
                                .setQuote(quote)
                                .setShareHashtag(
                                        new ShareHashtag.Builder()
                                                .setHashtag(hashtag)
                                                .build())
                                .build());

            }
        } catch( Exception e ) {
            e.printStackTrace();
        }
    }

    /**
     * Public no-argument constructor used for the static singleton above.
     */
    public FacebookShiVaPlugin() {}


    // Native methods

    // Function declared here but defined in JNI
    public static native void sendEvent( String _sAI, String _sHandler, String _sEvent );

    /**
     * Called by the host after registration; the request code decides whether the login callback
     * or the game request callback receives the result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        oCallbackManager.onActivityResult(requestCode, resultCode, data);
    }


}
