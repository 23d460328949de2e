// Stand-in for the 3D engine's main activity, which routes activity results to the registered handlers.
package com.stonetrip.android.tools;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class S3DXActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        S3DXAndroidTools.mainApplication = getApplication();
        S3DXAndroidTools.mainActivity = this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (Object handler : S3DXAndroidTools.activityResultHandlers) {
            try {
                handler.getClass().getMethod("onActivityResult", int.class, int.class, Intent.class)
                        .invoke(handler, requestCode, resultCode, data);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
