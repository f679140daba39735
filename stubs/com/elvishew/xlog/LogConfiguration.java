// Stand-in for XLog's LogConfiguration: the lowest level printed and the tag.
package com.elvishew.xlog;

public final class LogConfiguration {
    public final int logLevel;
    public final String tag;

    LogConfiguration(Builder builder) {
        this.logLevel = builder.logLevel;
        this.tag = builder.tag;
    }

    public static final class Builder {
        /** Integer.MIN_VALUE prints everything, Integer.MAX_VALUE nothing. */
        private int logLevel = Integer.MIN_VALUE;
        private String tag = "X-LOG";

        public Builder logLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public LogConfiguration build() {
            return new LogConfiguration(this);
        }
    }
}
