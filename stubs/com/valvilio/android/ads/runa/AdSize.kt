// Stand-in for the ads SDK's ad size, which no registry serves: the sizes the app and the SDK's
// layout attributes name; get() is the integer a layout attribute gives for the size.
package com.valvilio.android.ads.runa

enum class AdSize {
    DEFAULT, ASPECT_FIT, CUSTOM, UNSAFE_CUSTOM;

    fun get(): Int = ordinal
}
