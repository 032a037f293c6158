// Stand-in for the in-app messaging SDK's tooltip positions, named as in the campaign payload.
package com.valvilio.tech.mobile.inappmessaging.runtime.data.enums

enum class PositionType(val typeId: String) {
    TOP_RIGHT("top-right"), TOP_CENTER("top-centre"), TOP_LEFT("top-left"),
    BOTTOM_RIGHT("bottom-right"), BOTTOM_CENTER("bottom-centre"), BOTTOM_LEFT("bottom-left"),
    RIGHT("right"), LEFT("left");

    companion object {
        @JvmStatic
        fun getById(typeId: String): PositionType? = entries.firstOrNull { it.typeId == typeId }
    }
}
