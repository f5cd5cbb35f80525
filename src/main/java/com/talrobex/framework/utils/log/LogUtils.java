/*
 * Static logging facade that sends each message to logcat and, optionally, to a log file. The
 * level methods (verbose, debug, info, warn, error, wtf, d, i, w, e, log, print) all funnel into
 * the synchronized log method. That method records the calling file, method and line from the
 * stack, picks a tag, and prefixes the message with method and line. It then prints to logcat and
 * passes the message to the file path, each only if its own switch is on. File output also needs
 * LogSwitch to be on, creates a default LogWriter and LogFormatter on first use, and can be vetoed
 * by registered interceptors before LogExecutor receives the line. All configuration lives in
 * static fields changed through the setters.
 */
package com.talrobex.framework.utils.log;

import android.text.TextUtils;
import android.util.Log;

import com.talrobex.framework.utils.debug.LogSwitch;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/*
 * 做log输出
 * */
public class LogUtils {

    public static final int LEVEL_OFF = 0;
    public static final int LEVEL_LOW = 1;
    public static final int LEVEL_MEDIUM = 2;
    public static final int LEVEL_HIGH = 3;
    /**
     * Master switch: when false, log returns before capturing caller info, so neither logcat nor
     * file output happens.
     */
    protected static boolean loggable        = true;
    /**
     * Logcat output is on by default, while file output below stays off until
     * setFileEnabled(true).
     */
    protected static boolean logcatEnabled   = true;
    protected static boolean fileEnabled     = false;
    protected static int     logLevel        = LEVEL_OFF;
    /**
     * Fallback tag, used only when neither an explicit tag nor the caller's file name is
     * available; it is public, so it can also be assigned without setGlobalTag.
     */
    public static String  globalTag      = "";
    /**
     * Writer and formatter stay null until they are set or until the first file write creates the
     * defaults, so getLogWriter, getFormatter and getLogFilePath can return null.
     */
    private static LogWriter    logWriter;
    private static LogFormatter logFormatter;
    /**
     * Created by the first addInterceptor call; null means no interceptors are registered.
     */
    private static List<LogInterceptor> interceptors;
    /**
     * Caller details from the latest log call, shared by all threads: captureCallerInfo sets them,
     * and resolveTag and formatMessage read them, which is why log holds the class lock across all
     * three steps.
     */
    private static String  callerFileName;
    private static String  callerMethodName;
    private static int     callerLineNumber;
    /**
     * Throws on construction, so neither this class nor any subclass can be instantiated; every
     * member is static.
     */
    protected LogUtils() {
        throw new AssertionError();
    }


    /**
     * Shorthand with no tag and no throwable, so the tag falls back to the caller's file name.
     */
    public static void verbose(String value) {
        LogUtils.log(LogUtils.Level.VERBOSE, null, value, null);
    }

    public static void debug(String value) {
        LogUtils.log(LogUtils.Level.DEBUG, null, value, null);
    }

    public static void info(String value) {
        LogUtils.log(LogUtils.Level.INFO, null, value, null);
    }



    public static void error(String value) {
        LogUtils.log(LogUtils.Level.ERROR, null, value, null);
    }


    /**
     * Priorities 2 to 7 equal android.util.Log's VERBOSE to ASSERT constants, so getLevel can be
     * passed to println or isLoggable below.
     */
    public enum Level {
        VERBOSE(2, "V"),
        DEBUG(3, "D"),
        INFO(4, "I"),
        WARN(5, "W"),
        ERROR(6, "E"),
        ASSERT(7, "A");

        final int    priority;
        final String priorityName;

        /**
         * No constant uses this; a constant declared without arguments would call it and fail
         * class initialisation.
         */
        Level() {
            throw new AssertionError();
        }

        Level(int priority, String priorityName) {
            this.priority = priority;
            this.priorityName = priorityName;
        }

        public int getLevel() {
            return priority;
        }

        public String getLevelString() {
            return priorityName;
        }
    }

    /**
     * File output is gated by this external switch in addition to fileEnabled.
     */
    private static boolean isSwitchOn() {

        return LogSwitch.isEnabled();
    }

    /**
     * Maps each level to the matching android.util.Log call. WARN and ASSERT with a throwable and
     * an empty message use the tag-plus-throwable overloads, which Log provides only for w and
     * wtf.
     */
    protected static void printToLogcat(Level level, String tag, String msg, Throwable throwable) {
        switch (level) {
            case VERBOSE:
                if (throwable == null){
                    Log.v(tag, msg);
                } else {
                    Log.v(tag, msg, throwable);
                }
                break;
            case DEBUG:
                if (throwable == null){
                    Log.d(tag, msg);
                } else {
                    Log.d(tag, msg, throwable);
                }
                break;
            case INFO:
                if (throwable == null){
                    Log.i(tag, msg);
                } else {
                    Log.i(tag, msg, throwable);
                }
                break;
            case WARN:
                if (throwable == null){
                    Log.w(tag, msg);
                } else {
                    if (TextUtils.isEmpty(msg)){
                        Log.w(tag, throwable);
                    }else {
                        Log.w(tag, msg, throwable);
                    }
                }
                break;
            case ERROR:
                if (throwable == null){
                    Log.e(tag, msg);
                } else {
                    Log.e(tag, msg, throwable);
                }
                break;
            case ASSERT:
                if (throwable == null){
                    Log.wtf(tag, msg);
                } else {
                    if (TextUtils.isEmpty(msg)){
                        Log.wtf(tag, throwable);
                    }else {
                        Log.wtf(tag, msg, throwable);
                    }
                }
                break;
        }
    }

    /**
     * Runs after printToLogcat in log, so interceptors can stop the file copy but never the logcat
     * line.
     */
    private static void writeToWriter(Level level, String tag, String msg, Throwable throwable) {
        if (!isSwitchOn()) return;
        // Defaults are created only when missing, so a writer or formatter set earlier is kept.
        if (logWriter == null)
            logWriter = new LogWriter.DefaultLogWriter();
        if (logFormatter == null)
            logFormatter = new LogFormatter.DefaultFormatter();

        boolean canWriteToFile = true;
        // The first interceptor returning true vetoes the file write, and the rest are not asked.
        // With no interceptors, every message is written.
        if (interceptors != null) {
            for (LogInterceptor interceptor : interceptors) {
                if (interceptor.intercept(level, tag, msg)) {
                    canWriteToFile = false;
                    break;
                }
            }
        }

        // The formatter builds the line from the level, the tag, the already-prefixed message and
        // the throwable; LogExecutor receives it together with the writer's path.
        if (canWriteToFile)
            LogExecutor.write(logWriter.getLogPath(), logFormatter.format(level, tag, msg, throwable));
    }

    /**
     * Tag priority: a non-empty explicit tag, then the caller's source file name (a d(null, ...)
     * call from MainActivity.java is tagged MainActivity.java), then globalTag, else null.
     */
    private static String resolveTag(String tag) {
        if (!TextUtils.isEmpty(tag)) return tag;
        if (!TextUtils.isEmpty(callerFileName)) return callerFileName;
        if (!TextUtils.isEmpty(globalTag)) return globalTag;
        return null;
    }

    /*
     * getter and setter
     * */
    public static String getGlobalTag() {
        return globalTag;
    }

    public static void setGlobalTag(String globalTag) {
        LogUtils.globalTag = globalTag;
    }

    /**
     * Returns the live list, or null before any addInterceptor call, so changes to it affect
     * filtering directly.
     */
    public static List<LogInterceptor> getInterceptors() {
        return interceptors;
    }

    public static LogFormatter getFormatter() {
        return logFormatter;
    }

    /**
     * Index 5 is read as the frame that called the public overload, counting the stack-walk
     * frames, this method, log and the overload beneath it. Any extra wrapper between a caller and
     * log shifts which frame is recorded. With fewer than six frames, the fields keep the previous
     * call's values.
     */
    private static void captureCallerInfo() {
        final StackTraceElement[] traceElements = Thread.currentThread().getStackTrace();
        if (traceElements.length >= 6) {
            callerFileName = traceElements[5].getFileName();
            callerMethodName = traceElements[5].getMethodName();
            callerLineNumber = traceElements[5].getLineNumber();
        }
    }

    /**
     * Null until a writer is set or the first file write creates the default one.
     */
    public static String getLogFilePath() {
        if (logWriter == null) return null;
        return logWriter.getLogPath();
    }

    public static boolean isEnabled() {
        return loggable;
    }

    public static boolean isLogcatEnabled() {
        return logcatEnabled;
    }

    public static boolean isFileEnabled() {
        return fileEnabled;
    }

    /**
     * Synchronized on the class because the caller fields are static: capturing, tag resolution
     * and formatting for one call must not interleave with another call's. Logcat is printed
     * before the file path.
     */
    private static synchronized void log(Level level, String tag, String message, Throwable throwable) {
        if (!loggable) return;
        captureCallerInfo();
        tag = resolveTag(tag);
        message = formatMessage(message);

        if (logcatEnabled)
            printToLogcat(level, tag, message, throwable);

        if (fileEnabled)
            writeToWriter(level, tag, message, throwable);
    }

    public static void verbose(String tag, String msg,  Throwable e) {
        LogUtils.log(LogUtils.Level.VERBOSE, tag, msg, e);
    }

    public static void verbose(String tag, String msg) {
        LogUtils.log(LogUtils.Level.VERBOSE, tag, msg, null);
    }

    /**
     * Joins the arguments with " , ", so debug("Net", 200, "ok") logs "200 , ok". A two-string
     * call such as debug("T", "msg") also resolves here, giving a single-element message.
     */
    public static void debug(String tag, Object... args) {
        String value = TextUtils.join(" , ", args);
        LogUtils.log(LogUtils.Level.DEBUG, tag, value, null);
    }

    public static void info(String tag, Object... args) {
        String value = TextUtils.join(" , ", args);
        LogUtils.log(LogUtils.Level.INFO, tag, value, null);
    }

    public static void d(String tag, String msg) {
        LogUtils.log(LogUtils.Level.DEBUG, tag, msg, null);
    }

    public static void i(String tag, String msg) {
        LogUtils.log(LogUtils.Level.INFO, tag, msg, null);
    }

    public static void w(String tag, String msg) {
        LogUtils.log(LogUtils.Level.WARN, tag, msg, null);
    }

    public static void e(String tag, String msg) {
        LogUtils.log(LogUtils.Level.ERROR, tag, msg, null);
    }

    /**
     * String concatenation turns a null extra into the text null.
     */
    public static void e(String tag, String msg, Object extra) {
        LogUtils.log(LogUtils.Level.ERROR, tag, msg + " " + extra, null);
    }

    public static void log(String msg) {
        LogUtils.log(LogUtils.Level.DEBUG, null, msg, null);
    }

    public static void print(String msg) {
        LogUtils.log(LogUtils.Level.DEBUG, null, msg, null);
    }

    /**
     * A call like log("a", "b") resolves here rather than to log(String), so the first string
     * becomes the tag.
     */
    public static void log(String tag, Object... args) {
        LogUtils.log(LogUtils.Level.DEBUG, tag, TextUtils.join(" , ", args), null);
    }

    public static void debug(String tag, String msg,  Throwable e) {
        LogUtils.log(LogUtils.Level.DEBUG, tag, msg, e);
    }

    public static void info(String tag, String msg) {
        LogUtils.log(LogUtils.Level.INFO, tag, msg, null);
    }

    /**
     * Joins with a bare comma, unlike the " , " used by debug, info and log. A call such as
     * error("x", exception) picks error(String, Throwable) instead, so "x" then becomes the
     * message and the tag comes from the caller's file.
     */
    public static void error(String tag, Object... args) {
        String value = TextUtils.join(",", args);
        LogUtils.log(LogUtils.Level.ERROR, tag, value, null);
    }

    public static void error(String tag, String msg, Throwable e) {
        LogUtils.log(LogUtils.Level.ERROR, tag, msg, e);
    }

    public static void info(String tag, String msg, Throwable e) {
        LogUtils.log(LogUtils.Level.INFO, tag, msg, e);
    }

    public static void warn(String tag, String msg) {
        LogUtils.log(LogUtils.Level.WARN, tag, msg, null);
    }

    public static void warn(String tag, String msg, Throwable e) {
        LogUtils.log(LogUtils.Level.WARN, tag, msg, e);
    }

    public static void wtf(String tag, String msg, Throwable e) {
        LogUtils.log(LogUtils.Level.ASSERT, tag, msg, e);
    }

    public static void wtf(String tag, String msg) {
        LogUtils.log(LogUtils.Level.ASSERT, tag, msg, null);
    }

    public static void wtf(String msg) {
        LogUtils.log(LogUtils.Level.ASSERT, null, msg, null);
    }

    public static void wtf(String msg, Throwable tr) {
        LogUtils.log(LogUtils.Level.ASSERT, null, msg, tr);
    }

    public static void debug(String msg, Throwable tr) {
        LogUtils.log(LogUtils.Level.DEBUG, null, msg, tr);
    }

    public static void warn(String msg, Throwable tr) {
        LogUtils.log(LogUtils.Level.WARN, null, msg, tr);
    }

    /**
     * Only the throwable is given: formatMessage turns the null message into "[method:line]null".
     */
    public static void warn(Throwable tr) {
        LogUtils.log(LogUtils.Level.WARN, null, null, tr);
    }

    public static void error(String msg, Throwable tr) {
        LogUtils.log(LogUtils.Level.ERROR, null, msg, tr);
    }

    public static void info(String msg, Throwable tr) {
        LogUtils.log(LogUtils.Level.INFO, null, msg, tr);
    }

    public static void verbose(String msg, Throwable tr) {
        LogUtils.log(LogUtils.Level.VERBOSE, null, msg, tr);
    }

    public static void warn(String msg) {
        LogUtils.log(LogUtils.Level.WARN, null, msg, null);
    }

    public static void wtf(Throwable tr) {
        LogUtils.log(LogUtils.Level.ASSERT, null, null, tr);
    }


    public static LogWriter getLogWriter() {
        return logWriter;
    }

    public static void setLogWriter(LogWriter logWriter) {
        LogUtils.logWriter = logWriter;
    }

    /**
     * Stored by LogExecutor, the same class that every file write goes through.
     */
    public static void setExecutor(ExecutorService executor) {
        LogExecutor.setExecutor(executor);
    }

    public static ExecutorService getExecutor() {
        return LogExecutor.getExecutor();
    }

    public static void setFormatter(LogFormatter formatter) {
        LogUtils.logFormatter = formatter;
    }

    /**
     * Turning this off stops both outputs, but writeDebugLog and the raw Log pass-throughs below
     * do not check it.
     */
    public static void setEnabled(boolean enabled) {
        LogUtils.loggable = enabled;
    }

    public static void setFileEnabled(boolean enabled) {
        LogUtils.fileEnabled = enabled;
    }

    public static void setLogcatEnabled(boolean enabled) {
        LogUtils.logcatEnabled = enabled;
    }

    // 获取调用堆栈字符串
    public static String getStackTraceString(Throwable tr) {
        // Direct pass-through to android.util.Log, as are isLoggable and println: no switches, tag
        // fallback or caller prefix apply.
        return Log.getStackTraceString(tr);
    }

    // 是否开启了log输出
    public static boolean isLoggable(String tag, int level) {
        return Log.isLoggable(tag, level);
    }

    // 将指定文本信息和给定优先顺序写入日志
    public static int println(int level, String tag, String msg) {
        return Log.println(level, tag, msg);
    }

    /*
     * Interceptor
     * */
    public static void clearInterceptors() {
        // Empties the list but keeps the instance, so a reference obtained from getInterceptors
        // stays valid.
        if (interceptors == null || interceptors.isEmpty()) return;
        interceptors.clear();
    }

    /**
     * Returns false for null, or when an interceptor of the same class (compared by class name) is
     * already registered. Two differently configured instances of one class therefore can't both
     * be added.
     */
    public static boolean addInterceptor(LogInterceptor interceptor) {
        if (interceptor == null) return false;

        // prevent duplicate
        boolean canAdd = true;
        if (interceptors == null)
            interceptors = new ArrayList<LogInterceptor>();
        else {
            for (LogInterceptor filter : interceptors) {
                if (interceptor.getClass().getName().equals(filter.getClass().getName())) {
                    canAdd = false;
                    break;
                }
            }
        }
        if (canAdd)
            interceptors.add(interceptor);

        return canAdd;
    }

    public static void removeInterceptor(LogInterceptor interceptor) {
        if (interceptor == null) return;
        if (interceptors == null || interceptors.isEmpty()) return;
        // Removal matches by equals, unlike addInterceptor's class-name check, so a different
        // instance of a registered class is removed only if that class's equals matches it.
        if (interceptors.contains(interceptor))
            interceptors.remove(interceptor);
    }


    private static String formatMessage(String msg) {

        StringBuffer fullMsgBuffer = new StringBuffer();
        fullMsgBuffer.append("[").append(callerMethodName);
        fullMsgBuffer.append(":").append(callerLineNumber).append("]").append(msg);

        return fullMsgBuffer.toString();
    }

    /**
     * Goes straight to the file path under LogSwitch, skipping loggable, fileEnabled, tag
     * fallback, the caller prefix and the lock that log holds; funcInfo is used as the tag.
     */
    public static void writeDebugLog(String funcInfo, final String msg) {
        if (!isSwitchOn()) return;

        writeToWriter(Level.DEBUG, funcInfo, msg, null);
    }
}
