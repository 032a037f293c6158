// Stand-in for the in-app messaging SDK's relay holder: the handler that takes activity intents
// on to the message presenter; null while no presenter is registered.
package ae

object RelayHub {
    @JvmStatic
    var handler: Any? = null
}
