/*
 * Holds the rolling log's directories and file limit, filled in through the nested builder.
 */
package lib.logging.file;

/**
 * Where the rolling file log lives and how many files it keeps.
 */
public class LogConfig {
    public String baseDir;
    public String logDir;
    public int maxFileCount;

    public static class LogConfigBuilder {
        /**
         * Setters write into this one instance and build returns it, so setting a value after
         * build changes the config already handed out.
         */
        private final LogConfig config = new LogConfig();

        public LogConfigBuilder setBaseDir(String baseDir) {
            config.baseDir = baseDir;
            return this;
        }

        public LogConfigBuilder setLogDir(String logDir) {
            config.logDir = logDir;
            return this;
        }

        public LogConfigBuilder setMaxFileCount(int maxFileCount) {
            config.maxFileCount = maxFileCount;
            return this;
        }

        public LogConfig build() {
            return config;
        }
    }
}
