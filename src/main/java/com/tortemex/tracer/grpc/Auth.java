/*
 * Carries a single access token string, built either through the public constructor or through
 * Builder, which stores the value and hands it to that constructor.
 */
package com.tortemex.tracer.grpc;

public final class Auth {

    private String accessToken;

    /**
     * Leaves the token as an empty string, whereas a Builder built without setAccessToken yields a
     * null token.
     */
    Auth() {
        this.accessToken = "";
    }

    public Auth(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return this.accessToken;
    }

    public static class Builder {
        private String accessToken_;

        public Builder setAccessToken(String value) {
            this.accessToken_ = value;
            return this;
        }

        public Auth build() {
            return new Auth(this.accessToken_);
        }

        public String getAccessToken() {
            return this.accessToken_;
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }
}
