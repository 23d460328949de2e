// Stand-in for the Facebook SDK's GameRequestContent: what a game request asks of whom.
package com.facebook.share.model;

public final class GameRequestContent {

    /**
     * Only APP_NON_USERS here; the SDK also has APP_USERS.
     */
    public enum Filters { APP_NON_USERS }

    public String title;
    public String message;
    public Filters filters;

    public static class Builder {
        private final GameRequestContent content = new GameRequestContent();

        public Builder setTitle(String title) { content.title = title; return this; }

        public Builder setMessage(String message) { content.message = message; return this; }

        public Builder setFilters(Filters filters) { content.filters = filters; return this; }

        public GameRequestContent build() { return content; }
    }
}
