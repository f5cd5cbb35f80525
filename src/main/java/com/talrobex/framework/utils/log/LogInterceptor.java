package com.talrobex.framework.utils.log;

/** Decides whether a log call is kept out of the log file: true blocks it. */
public interface LogInterceptor {
    boolean intercept(LogUtils.Level level, String tag, String msg);

    /** Blocks everything below the given level. */
    class LevelInterceptor implements LogInterceptor {
        private final LogUtils.Level level;

        public LevelInterceptor(LogUtils.Level level) {
            this.level = level;
        }

        @Override
        public boolean intercept(LogUtils.Level level, String tag, String msg) {
            return level.getLevel() < this.level.getLevel();
        }
    }
}
