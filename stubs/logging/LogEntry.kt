// Stand-in for the KARTE SDK's log entry: level, tag, message and an optional throwable.
package logging

class LogEntry(
    @JvmField val level: LogLevel2,
    @JvmField val tag: String?,
    @JvmField val message: String?,
    @JvmField val throwable: Throwable?,
)
