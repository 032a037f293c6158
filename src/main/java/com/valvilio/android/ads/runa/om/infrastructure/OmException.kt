package com.valvilio.android.ads.runa.om.infrastructure

/**
 * Represents and wraps any underlying errors during JS interfacing via OMSDK.
 */
sealed class OmException : Exception() {

    /**
     * Exception thrown when we failed to launch ad session.
     *
     * @property resultMessage extra description a developer oriented message
     */
    data class CreateAdSessionException(val resultMessage: String, val t: Throwable?) : OmException()

    /**
     * Exception thrown when we failed to load ad.
     *
     * @property resultMessage extra description a developer oriented message
     */
    data class LoadAdException(val resultMessage: String, val t: Throwable?) : OmException()

    /**
     * Exception thrown when we failed to finish OMSDK.
     *
     * @property resultMessage extra description a developer oriented message
     */
    data class FinishException(val resultMessage: String, val t: Throwable?) : OmException()

    /**
     * Exception thrown when we failed to imp.
     *
     * @property resultMessage extra description a developer oriented message
     */
    data class ImpException(val resultMessage: String, val t: Throwable?) : OmException()
}
