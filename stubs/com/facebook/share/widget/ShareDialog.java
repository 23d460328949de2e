// Stand-in for the Facebook SDK's ShareDialog: opens a share screen with the link, quote and hashtag.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {

    private final Activity activity;

    public ShareDialog(Activity activity) { this.activity = activity; }

    public static boolean canShow(Class<?> contentType) { return contentType == ShareLinkContent.class; }

    public void show(ShareLinkContent content) {
        // No hashtag throws here; the SDK allows none.
        activity.startActivity(new Intent("com.facebook.share.SHARE", content.contentUrl)
                .putExtra("quote", content.quote)
                .putExtra("hashtag", content.shareHashtag.hashtag));
    }
}
