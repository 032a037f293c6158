/*
 * Holds the registration flag and the epoch-millisecond time it was loaded.
 */
package healthcheck

data class RegisterUseHealthCheckupState(
    val registerUseHealthCheckup: Boolean? = null,
    val checkTime: Long? = null
)
