/*
 * Named logger that records each error call by appending a new LogEntry carrying its source to a
 * queue supplied by the caller. The name is copied from the source once, at construction.
 */
package app.logging2;

import java.util.Queue;

import logging.NamedLogger;
import logsource.LogSource;

public final class QueueLogger implements NamedLogger {

    public final String name;
    public final Queue<LogEntry> queue;
    public final LogSource source;

    public QueueLogger(LogSource source, Queue<LogEntry> queue) {
        this.source = source;
        this.name = source.name;
        this.queue = queue;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final void logError() {
        // Level, time and thread are read but not stored in the entry.
        LogLevel level = LogLevel.ERROR;
        LogEntry entry = new LogEntry();
        System.currentTimeMillis();
        entry.source = source;
        Thread.currentThread().getName();
        // No locking happens here, so logging from several threads depends on the queue
        // implementation passed in.
        queue.add(entry);
    }

    @Override
    public final void logErrorMessage(String msg) {
        LogLevel level = LogLevel.ERROR;
        LogEntry entry = new LogEntry();
        System.currentTimeMillis();
        entry.source = source;
        Thread.currentThread().getName();
        queue.add(entry);
    }
}
