// Stand-in for the KARTE SDK's session state: a session token that a refresh renews once the
// session has been idle for 30 minutes.
package karte

import java.util.UUID

class SessionState {
    var token: String? = null
        private set
    private var lastRefresh = 0L

    fun refresh() {
        val now = System.currentTimeMillis()
        if (token == null || now - lastRefresh > 30 * 60 * 1000L) {
            token = UUID.randomUUID().toString()
        }
        lastRefresh = now
    }
}
