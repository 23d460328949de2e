// Stand-in for the Facebook SDK's CallbackManager: hands an activity result to whoever registered its request code.
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class CallbackManager {

    public interface Callback {
        void onActivityResult(int resultCode, Intent data);
    }

    private final Map<Integer, Callback> callbacks = new HashMap<>();

    public void registerCallback(int requestCode, Callback callback) { callbacks.put(requestCode, callback); }

    /**
     * Returns nothing here; the SDK's version returns whether a callback took the result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Callback callback = callbacks.get(requestCode);
        if (callback != null) {
            callback.onActivityResult(resultCode, data);
        }
    }

    public static class Factory {
        public static CallbackManager create() { return new CallbackManager(); }
    }
}
