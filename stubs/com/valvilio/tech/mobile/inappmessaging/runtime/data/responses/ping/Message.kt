// Stand-in for the in-app messaging SDK's campaign message, with the fields the app's code reads.
package com.valvilio.tech.mobile.inappmessaging.runtime.data.responses.ping

class Message(
    val campaignId: String,
    val type: Int,
    val messagePayload: MessagePayload,
    val tooltipConfig: TooltipConfig? = null,
) {
    class MessagePayload(val header: String?, val backgroundColor: String, val resource: Resource)

    class Resource(val imageUrl: String?)

    /** Where a tooltip points: the id name of the target view, the side, and seconds until it hides. */
    class TooltipConfig(val id: String, val position: String, val autoDisappear: Int? = null)
}
