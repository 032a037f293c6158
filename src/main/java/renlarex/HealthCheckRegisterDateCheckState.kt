/*
 * Pairs an optional register-date flag with an optional check time, both defaulting to null.
 */
package renlarex

data class HealthCheckRegisterDateCheckState(
    val registerDateFlag: Boolean? = null,
    val checkTime: Long? = null
)
