/*
 * Reads an ad view's XML layout attributes once, during construction, into read-only fields: spot
 * id, spot code and size from the AdView_Layout styleable, then the platform id, layout_width and
 * layout_height. Every field starts from a default, which is kept when attr is null. If reading
 * throws, the exception is logged and construction still completes: values read before the failure
 * are kept and the rest stay at their defaults.
 */
package com.valvilio.android.ads.runa.internal.presentation.attr

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.valvilio.android.ads.core.logging.Logger
import com.valvilio.android.ads.runa.AdSize
import com.valvilio.android.ads.runa.R

@SuppressLint("ResourceType")
internal class AdViewAttribute(context: Context, attr: AttributeSet?) {
    val width: Int
    val height: Int
    private val resourceId: Int
    val spotId: String?
    private val spotCode: String?
    val size: AdSize

    companion object {
        private const val TAG = "AdViewAttribute"
    }

    init {
        var spotId: String? = null
        var spotCode: String? = null
        var size = AdSize.DEFAULT
        // Stays -1 only when attr is null or reading fails before the id is read.
        var resourceId = -1
        var width = ViewGroup.LayoutParams.WRAP_CONTENT
        var height = ViewGroup.LayoutParams.WRAP_CONTENT

        if (null !== attr) {
            try {
                val value: TypedArray = context.resources.obtainAttributes(
                    attr,
                    R.styleable.AdView_Layout
                )
                spotId =
                    if (value.hasValue(R.styleable.AdView_Layout_adSpotId))
                        value.getString(R.styleable.AdView_Layout_adSpotId)
                    else
                        null

                spotCode =
                    if (value.hasValue(R.styleable.AdView_Layout_adSpotCode))
                        value.getString(R.styleable.AdView_Layout_adSpotCode)
                    else
                        null

                if (value.hasValue(R.styleable.AdView_Layout_adSpotSize)) {
                    val type = value.getInt(R.styleable.AdView_Layout_adSpotSize, 0)
                    // Compares the stored integer with each constant's get() value; a number
                    // matching none of ASPECT_FIT, CUSTOM or UNSAFE_CUSTOM falls back to DEFAULT.
                    size = if (type == AdSize.ASPECT_FIT.get())
                        AdSize.ASPECT_FIT
                    else if (type == AdSize.CUSTOM.get())
                        AdSize.CUSTOM
                    else if (type == AdSize.UNSAFE_CUSTOM.get())
                        AdSize.UNSAFE_CUSTOM
                    else
                        AdSize.DEFAULT
                }

                val a = context.obtainStyledAttributes(
                    attr,
                    intArrayOf(
                        android.R.attr.id,
                        android.R.attr.layout_width,
                        android.R.attr.layout_height
                    )
                )
                // With no android:id set, a freshly generated view id is used instead.
                resourceId = a.getResourceId(0, View.generateViewId())
                // Yields MATCH_PARENT, WRAP_CONTENT or a pixel size; a missing attribute falls
                // back to WRAP_CONTENT.
                width = a.getLayoutDimension(1, ViewGroup.LayoutParams.WRAP_CONTENT)
                height = a.getLayoutDimension(2, ViewGroup.LayoutParams.WRAP_CONTENT)
                a.recycle()

                value.recycle()
            } catch (e: Exception) {
                Logger.e(TAG, e)
            }
        }

        // Assigning the fields from locals after the try means they are always initialised, even
        // when reading failed.
        this.size = size
        this.resourceId = resourceId
        this.width = width
        this.height = height
        this.spotId = spotId
        this.spotCode = spotCode
    }
}
