// Stand-in for the Facebook SDK's ShareHashtag.
package com.facebook.share.model;

public class ShareHashtag {

    /**
     * The SDK keeps this private, read through getHashtag().
     */
    public String hashtag;

    public static class Builder {
        private final ShareHashtag shareHashtag = new ShareHashtag();

        public Builder setHashtag(String hashtag) { shareHashtag.hashtag = hashtag; return this; }

        public ShareHashtag build() { return shareHashtag; }
    }
}
