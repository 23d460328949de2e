// Stand-in for the Facebook SDK's GameRequestDialog: opens a request screen, whose result reaches the callback.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.model.GameRequestContent;

public class GameRequestDialog {

    public static final int REQUEST_CODE = 0xfac1;

    public static final class Result {
        private final String requestId;

        Result(String requestId) { this.requestId = requestId; }

        public String getRequestId() { return requestId; }
    }

    private final Activity activity;

    public GameRequestDialog(Activity activity) { this.activity = activity; }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Result> callback) {
        // Never calls onError, unlike the SDK; non-OK results cancel.
        callbackManager.registerCallback(REQUEST_CODE, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK) {
                callback.onSuccess(new Result(data.getStringExtra("request")));
            } else {
                callback.onCancel();
            }
        });
    }

    public void show(GameRequestContent content) {
        activity.startActivityForResult(new Intent("com.facebook.share.GAME_REQUEST")
                .putExtra("title", content.title)
                .putExtra("message", content.message)
                .putExtra("filters", content.filters.name()), REQUEST_CODE);
    }
}
