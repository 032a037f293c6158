/*
 * Mutable log record holding only its source, which QueueLogger fills.
 */
package app.logging2;

import logsource.LogSource;

public final class LogEntry implements LogSink {
    public LogSource source;
}
