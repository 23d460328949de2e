// Stand-in for the Facebook SDK's GraphRequest and the Graph API: answers with a JSON object of the request.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class GraphRequest {

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    private final Map<String, String> request = new LinkedHashMap<>();
    private final AccessToken accessToken;
    private final Callback callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod,
                        Callback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
        request.put("path", graphPath);
        request.put("method", httpMethod.name());
        request.put("fields", parameters.getString("fields"));
        request.put("token", accessToken == null ? null : accessToken.getToken());
    }

    public void executeAsync() {
        // Makes no network call: the answer echoes the request, or is null without a live token.
        String raw = accessToken == null || accessToken.isExpired() ? null : new JSONObject(request).toString();
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(new GraphResponse(raw)));
    }
}
