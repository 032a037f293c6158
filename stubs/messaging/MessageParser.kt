// Stand-in for the KARTE push SDK's message parser (the SDK is not served here): it tells
// whether an FCM data payload was sent by KARTE, by the SDK's "krt_push_notification" flag.
package messaging

class MessageParser(private val data: Map<String, String>) {
    val isKarteMessage: Boolean
        get() = data["krt_push_notification"]?.toBoolean() == true
}
