// Stand-in for XLog's LogConfiguration: the lowest level printed and the tag.
package logging;

public final class LogConfig {
    public final int logLevel;
    public final String tag;

    LogConfig(Builder builder) {
        this.logLevel = builder.logLevel;
        this.tag = builder.tag;
    }

    public static final class Builder {
        /** Integer.MIN_VALUE prints everything, Integer.MAX_VALUE nothing. */
        public int logLevel = Integer.MIN_VALUE;
        public String tag = "X-LOG";

        public LogConfig build() {
            return new LogConfig(this);
        }
    }
}
