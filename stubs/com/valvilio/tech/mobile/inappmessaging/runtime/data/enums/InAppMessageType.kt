// Stand-in for the in-app messaging SDK's message types and their ids in the campaign payload.
package com.valvilio.tech.mobile.inappmessaging.runtime.data.enums

enum class InAppMessageType(val typeId: Int) {
    INVALID(0), MODAL(1), FULL(2), SLIDE(3), HTML(4), TOOLTIP(5);

    companion object {
        @JvmStatic
        fun getById(typeId: Int): InAppMessageType? = entries.firstOrNull { it.typeId == typeId }
    }
}
