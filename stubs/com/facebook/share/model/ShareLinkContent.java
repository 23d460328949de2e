// Stand-in for the Facebook SDK's ShareLinkContent: a link to share, with a quote and a hashtag.
package com.facebook.share.model;

import android.net.Uri;

public final class ShareLinkContent {

    public Uri contentUrl;
    public String quote;
    public ShareHashtag shareHashtag;

    public static class Builder {
        private final ShareLinkContent content = new ShareLinkContent();

        public Builder setContentUrl(Uri contentUrl) { content.contentUrl = contentUrl; return this; }

        public Builder setQuote(String quote) { content.quote = quote; return this; }

        public Builder setShareHashtag(ShareHashtag shareHashtag) { content.shareHashtag = shareHashtag; return this; }

        public ShareLinkContent build() { return content; }
    }
}
