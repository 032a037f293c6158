package app.net.form

import http.request.d_2

object NoopFormAction : (d_2) -> Unit {

    /**
     * Ignores the receiver; fits wherever a (d_2) -> Unit is needed.
     */
    override operator fun invoke(receiver: d_2) = Unit
}
