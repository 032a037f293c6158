/*
 * Static logging entry point: each level helper wraps its arguments in one LogEntry and hands it
 * to every writer in sinks, in list order. Level filtering happens inside the writers, where
 * AndroidLogWriter reads minLevel.
 */
package logging;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.JvmStatic;

public final class Logger2 {

    /**
     * For each entry, Android output is written before file output.
     */
    public static final List<LogWriter> sinks = CollectionsKt.listOf(new AndroidLogWriter(), new FileLogWriter());
    /**
     * At WARN, AndroidLogWriter discards verbose, debug and info entries.
     */
    public static final LogLevel2 minLevel = LogLevel2.WARN;

    public static void debug(String tag, String message) {
        LogLevel2 level = LogLevel2.DEBUG;
        Throwable err = null;
        Logger2.log(level, tag, message, err);
    }

    @JvmStatic
    @JvmOverloads
    public static final void error(String tag, String message, Throwable err) {
        LogLevel2 level = LogLevel2.ERROR;
        Logger2.log(level, tag, message, err);
    }

    public static void info(String tag, String message) {
        LogLevel2 level = LogLevel2.INFO;
        Throwable err = null;
        Logger2.log(level, tag, message, err);
    }

    /**
     * All sinks receive the same LogEntry instance; an exception from one writer ends the loop, so
     * later writers miss that entry.
     */
    public static void log(LogLevel2 level, String tag, String message, Throwable err) {
        LogEntry logEntry = new LogEntry(level, tag, message, err);
        Iterator<LogWriter> it = sinks.iterator();
        while (it.hasNext()) {
            it.next().log(logEntry);
        }
    }

    public static void verbose(String tag, String message) {
        LogLevel2 level = LogLevel2.VERBOSE;
        Throwable err = null;
        Logger2.log(level, tag, message, err);
    }

    public static void warn(String tag, String message) {
        LogLevel2 level = LogLevel2.WARN;
        Throwable err = null;
        Logger2.log(level, tag, message, err);
    }
}
