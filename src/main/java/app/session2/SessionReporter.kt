/*
 * Contract for reporters that expose an enabled switch and a report type, and that accept the
 * current session id.
 */
package app.session2

interface SessionReporter {
    enum class ReportType {
        CRASHLYTICS,
        PERFORMANCE,
        MATT_SAYS_HI
    }

    data class SessionDetails(val sessionId: String)

    fun isEnabled(): Boolean
    fun getReportType(): ReportType
    fun setSession(sessionDetails: SessionDetails)
}
