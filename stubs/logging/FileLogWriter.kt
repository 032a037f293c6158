// Stand-in for the KARTE SDK's log collector, which keeps log entries to upload them: nothing is
// uploaded here, so it keeps none.
package logging

class FileLogWriter : LogWriter {
    override fun log(logEntry: LogEntry) {}
}
