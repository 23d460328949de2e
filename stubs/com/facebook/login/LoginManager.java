// Stand-in for the Facebook SDK's LoginManager and sign-in service: a login screen, OK gives a fresh token.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.UUID;

public class LoginManager {

    public static final int REQUEST_CODE = 0xface;
    private static final long TOKEN_LIFETIME_MILLIS = 5_184_000_000L; // 60 days
    private static final LoginManager instance = new LoginManager();

    private ArrayList<String> permissions;

    public static LoginManager getInstance() { return instance; }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        // Results follow this stub's own rule: an error extra gives onError, else OK gives a
        // random token lasting 60 days; the SDK gets its token from Facebook instead.
        callbackManager.registerCallback(REQUEST_CODE, (resultCode, data) -> {
            String error = data == null ? null : data.getStringExtra("error");
            if (error != null) {
                callback.onError(new FacebookException(error));
            } else if (resultCode == Activity.RESULT_OK) {
                AccessToken.setCurrentAccessToken(new AccessToken(UUID.randomUUID().toString(), permissions,
                        new Date(System.currentTimeMillis() + TOKEN_LIFETIME_MILLIS)));
                callback.onSuccess(new LoginResult(AccessToken.getCurrentAccessToken()));
            } else {
                callback.onCancel();
            }
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        this.permissions = new ArrayList<>(permissions);
        activity.startActivityForResult(new Intent("com.facebook.login.LOGIN")
                .putStringArrayListExtra("permissions", this.permissions), REQUEST_CODE);
    }

    public void logOut() { AccessToken.setCurrentAccessToken(null); }
}
