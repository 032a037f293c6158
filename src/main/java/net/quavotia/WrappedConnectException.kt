/*
 * A ConnectException that also exposes the given throwable through cause.
 */
package net.quavotia

import java.net.ConnectException

class WrappedConnectException(message: String, override val cause: Throwable?) :
    ConnectException(message)
