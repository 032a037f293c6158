/*
 * Sink that receives each LogEntry that Logger2 dispatches.
 */
package logging;

public interface LogWriter {
    void log(LogEntry logEntry);
}
