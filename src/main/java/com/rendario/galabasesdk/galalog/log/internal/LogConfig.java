/*
 * An immutable set of game identifiers that LogManager stamps onto each report line, built through
 * the fluent Builder.
 */
package com.rendario.galabasesdk.galalog.log.internal;

import org.json.JSONException;
import org.json.JSONObject;

public class LogConfig {
    private final int gameType;
    private final String gameVersion;
    private final String channelName;
    private final String serverUrl;
    private final String packageTag;

    /**
     * Copies the builder's values, so later changes to the builder do not affect a config already
     * built.
     */
    private LogConfig(Builder builder) {
        gameType = builder.gameType;
        gameVersion = builder.gameVersion;
        channelName = builder.channelName;
        serverUrl = builder.serverUrl;
        packageTag = builder.packageTag;
    }

    /**
     * The fields each report line carries.
     */
    public JSONObject toJson() throws JSONException {
        // Unset builder strings stay null, and JSONObject.put with a null value removes the key,
        // so those fields are left out. An unset gameType still appears as 0.
        return new JSONObject().put("gameType", gameType).put("gameVersion", gameVersion)
                .put("channelName", channelName).put("serverUrl", serverUrl).put("packageTag", packageTag);
    }

    /**
     * Each setter returns the builder for chaining. Any field may be left unset, and build() may
     * be called more than once.
     */
    public static class Builder {
        private int gameType;
        private String gameVersion;
        private String channelName;
        private String serverUrl;
        private String packageTag;

        public Builder gameType(int gameType) {
            this.gameType = gameType;
            return this;
        }

        public Builder gameVersion(String gameVersion) {
            this.gameVersion = gameVersion;
            return this;
        }

        public Builder channelName(String channelName) {
            this.channelName = channelName;
            return this;
        }

        public Builder serverUrl(String serverUrl) {
            this.serverUrl = serverUrl;
            return this;
        }

        public Builder packageTag(String packageTag) {
            this.packageTag = packageTag;
            return this;
        }

        public LogConfig build() {
            return new LogConfig(this);
        }
    }
}
