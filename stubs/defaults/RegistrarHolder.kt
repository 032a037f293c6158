// Stand-in for the KARTE push SDK's token registrar holder (the SDK and its push server are not
// served here): no registrar is held, so new FCM tokens are not sent anywhere.
package defaults

class RegistrarHolder {
    var registrar: Registrar? = null

    interface Registrar {
        fun register(token: String)
    }

    companion object {
        var instance: RegistrarHolder? = null
    }
}
