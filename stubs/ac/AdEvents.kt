// Stand-in for the IAB Open Measurement SDK (ad viewability measurement), which no registry serves:
// a session's ad events; they are counted, not sent anywhere.
package ac

class AdEvents private constructor(private val session: AdSession) {
    var loadedCount = 0
        private set
    var impressionCount = 0
        private set

    fun loaded() {
        check(!session.isFinished) { "AdSession is finished" }
        loadedCount++
    }

    fun impressionOccurred() {
        check(!session.isFinished) { "AdSession is finished" }
        impressionCount++
    }

    companion object {
        @JvmStatic
        fun createAdEvents(session: AdSession) = AdEvents(session)
    }
}
