/*
 * Logs a failed rpCookie fetch on the owner's logger and does nothing else.
 */
package push

class RpCookieFailure(private val owner: PushDeviceTarget) : (Exception) -> Unit {
    override fun invoke(p1: Exception) {
        owner.logger.errorWithCause(p1, "Failed to fetch rpCookie from analytics")
    }
}
