/*
 * Writes log entries to Android's Log. It first drops any entry whose level ranks below
 * Logger2.minLevel, then picks the Log method that matches the level, passing the throwable only
 * when one is attached.
 */
package logging;

import android.util.Log;

public final class AndroidLogWriter implements LogWriter {

    @Override
    public final void log(LogEntry entry) {
        LogLevel2 minLevel = Logger2.minLevel;
        LogLevel2 level = entry.level;
        // Enum compareTo uses declaration order, so with minLevel at WARN an INFO entry gives a
        // positive result and is dropped, while WARN and ERROR entries pass.
        if (minLevel.compareTo(level) > 0) {
            return;
        }
        String msg = entry.message;
        String tag = entry.tag;
        Throwable err = entry.throwable;

        // unfiltered is reused to hold the level being tested in each nested branch, moving from
        // VERBOSE to ERROR.
        LogLevel2 unfiltered = LogLevel2.VERBOSE;
        // Each level has two arms so that Log receives a throwable argument only when it is
        // non-null.
        if (level == unfiltered && err == null) {
            Log.v(tag, msg);
        } else if (level == unfiltered && err != null) {
            Log.v(tag, msg, err);
        } else {
            unfiltered = LogLevel2.DEBUG;
            if (level == unfiltered && err == null) {
                Log.d(tag, msg);
            } else if (level == unfiltered && err != null) {
                Log.d(tag, msg, err);
            } else {
                unfiltered = LogLevel2.INFO;
                if (level == unfiltered && err == null) {
                    Log.i(tag, msg);
                } else if (level == unfiltered && err != null) {
                    Log.i(tag, msg, err);
                } else {
                    unfiltered = LogLevel2.WARN;
                    if (level == unfiltered && err == null) {
                        Log.w(tag, msg);
                    } else if (level == unfiltered && err != null) {
                        Log.w(tag, msg, err);
                    } else {
                        unfiltered = LogLevel2.ERROR;
                        if (level == unfiltered && err == null) {
                            Log.e(tag, msg);
                        } else if (level == unfiltered && err != null) {
                            Log.e(tag, msg, err);
                        }
                    }
                }
            }
        }
    }
}
