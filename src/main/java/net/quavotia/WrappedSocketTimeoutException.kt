/*
 * A SocketTimeoutException that also exposes the given throwable through cause.
 */
package net.quavotia

import java.net.SocketTimeoutException

class WrappedSocketTimeoutException(message: String, override val cause: Throwable?) :
    SocketTimeoutException(message)
