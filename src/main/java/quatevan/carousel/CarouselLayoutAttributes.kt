/*
 * Reads a carousel ad view's XML attributes once, in the constructor, and exposes them as
 * read-only values. The init block starts each value at a default and overrides it only when the
 * AttributeSet is non-null and the attribute is present; every field is then assigned together at
 * the end. Custom settings come from the CarouselAdView_Layout styleable, while id, size and
 * padding come from the platform's android attributes. Each TypedArray is recycled once read.
 */
package quatevan.carousel

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.valvilio.android.ads.core.logging.Logger
import com.valvilio.android.ads.runa.AdSize
import com.valvilio.android.ads.runa.R

/**
 * Facade for layout related attributes in XML
 */
class CarouselLayoutAttributes(c: Context, attr: AttributeSet?, defStyleAttr: Int, defStyleRes: Int = 0) {
  /**
   * Filled from android:id, layout_width and layout_height; kept private, unlike the padding
   * values below.
   */
  private val id: Int
  private val width: Int
  private val height: Int
  val padding: Int
  val paddingLeft: Int
  val paddingStart: Int
  val paddingTop: Int
  val paddingRight: Int
  val paddingEnd: Int
  val paddingBottom: Int
  /**
   * Null when the attribute is absent or attr is null; an empty array when every entry is skipped.
   */
  val adSpotIds: Array<String>?
  val pagerSnapEnabled: Boolean
  val nestedAdsSize: AdSize
  val nestedAdsCustomWidth: Int
  val nestedAdsCustomHeight: Int
  val adsOverhangWidth: Int
  val adsSeparatorWidth: Int
  val offsetStart: Int
  val offsetEnd: Int
  val indicatorEnabled: Boolean
  val indicatorBackground: Int

  init {
    // attr
    var cId = -1
    // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so a missing size means wrap content.
    var cWidth = -2
    var cHeight = -2
    var cPadding = 0
    var cPaddingLeft = 0
    var cPaddingStart = 0
    var cPaddingTop = 0
    var cPaddingRight = 0
    var cPaddingEnd = 0
    var cPaddingBottom = 0
    var cAdSpotIds: Array<String>? = null
    var cPagerSnapEnabled = false
    var cNestedAdsSize = AdSize.DEFAULT
    var cNestedAdsCustomWidth = 0
    var cNestedAdsCustomHeight = 0
    var cAdsOverhangWidth = 0
    var cAdsSeparatorWidth = 0
    var cOffsetStart = 0
    var cOffsetEnd = 0
    var cIndicatorVisibility = false
    // -1 marks that no background resource was given.
    var cIndicatorBackground = -1

    if (attr != null) {
      // Resources.obtainAttributes does not consult the theme or default style, so only values
      // written directly on the element are seen here.
      val ary = c.resources.obtainAttributes(attr, R.styleable.CarouselAdView_Layout)

      if (ary.hasValue(R.styleable.CarouselAdView_Layout_adSpotIds)) {
        // A second, styled lookup is made only to get the string-array resource id behind
        // adSpotIds.
        val spotIdsId = c.obtainStyledAttributes(
          attr,
          R.styleable.CarouselAdView_Layout,
          defStyleAttr,
          defStyleRes
        ).let {
          val resId = it.getResourceId(R.styleable.CarouselAdView_Layout_adSpotIds, 0)
          it.recycle()
          resId
        }

        val spotIds = arrayListOf<String>()
        // Blank entries are skipped with a warning and numbers at or below 0 are skipped with an
        // error, but a non-numeric entry throws and aborts construction; for {"12", "0", "abc"},
        // "12" is kept, "0" is dropped and "abc" throws.
        c.resources.getStringArray(spotIdsId).forEach {
          if (!it.isNullOrBlank()) {
            try {
              val spotId = Integer.parseInt(it)
              if (spotId <= 0) {
                Logger.error("'adSpotIds' must be above 0.")
              } else {
                spotIds.add(it)
              }
            } catch (e: Exception) {
              Logger.error("'adSpotIds' must be numeric string.($it)", e)
              throw IllegalArgumentException("'adSpotIds' must be numeric string.($it)", e)
            }
          } else {
            Logger.warn("Failed to parse CarouselAdView on XML. 'adSpotIds' must be not null or blank.")
          }
        }

        // Entries are stored as their original strings, not the parsed integers.
        cAdSpotIds = spotIds.toTypedArray()
      }

      if (ary.hasValue(R.styleable.CarouselAdView_Layout_nestedAdsSize)) {
        // Any other value, including DEFAULT's, leaves cNestedAdsSize at AdSize.DEFAULT.
        when (ary.getInt(R.styleable.CarouselAdView_Layout_nestedAdsSize, 0)) {
          AdSize.ASPECT_FIT.get() -> cNestedAdsSize = AdSize.ASPECT_FIT
          AdSize.CUSTOM.get() -> cNestedAdsSize = AdSize.CUSTOM
        }
      }

      if (ary.hasValue(R.styleable.CarouselAdView_Layout_pagerSnapEnabled)) {
        cPagerSnapEnabled = ary.getBoolean(R.styleable.CarouselAdView_Layout_pagerSnapEnabled, false)
      }

      if (ary.hasValue(R.styleable.CarouselAdView_Layout_nestedAdsCustomWidth)) {
        // getLayoutDimension also accepts match_parent (-1) and wrap_content (-2), not only sized
        // dimensions.
        cNestedAdsCustomWidth = ary.getLayoutDimension(R.styleable.CarouselAdView_Layout_nestedAdsCustomWidth, 0)
      }

      if (ary.hasValue(R.styleable.CarouselAdView_Layout_nestedAdsCustomHeight)) {
        cNestedAdsCustomHeight = ary.getLayoutDimension(R.styleable.CarouselAdView_Layout_nestedAdsCustomHeight, 0)
      }

      if (ary.hasValue(R.styleable.CarouselAdView_Layout_adsOverhangWidth)) {
        // Converted to whole pixels; negative results are clamped when the fields are assigned.
        cAdsOverhangWidth = ary.getDimensionPixelSize(R.styleable.CarouselAdView_Layout_adsOverhangWidth, 0)
      }

      if (ary.hasValue(R.styleable.CarouselAdView_Layout_adsSeparatorWidth)) {
        cAdsSeparatorWidth = ary.getDimensionPixelSize(R.styleable.CarouselAdView_Layout_adsSeparatorWidth, 0)
      }

      if (ary.hasValue(R.styleable.CarouselAdView_Layout_offsetStart)) {
        cOffsetStart = ary.getDimensionPixelSize(R.styleable.CarouselAdView_Layout_offsetStart, 0)
      }

      if (ary.hasValue(R.styleable.CarouselAdView_Layout_offsetEnd)) {
        cOffsetEnd = ary.getDimensionPixelSize(R.styleable.CarouselAdView_Layout_offsetEnd, 0)
      }

      if (ary.hasValue(R.styleable.CarouselAdView_Layout_indicatorEnabled)) {
        cIndicatorVisibility = ary.getBoolean(R.styleable.CarouselAdView_Layout_indicatorEnabled, false)
      }

      if (ary.hasValue(R.styleable.CarouselAdView_Layout_indicatorBackground)) {
        // Stays -1 when the value is not a resource reference.
        cIndicatorBackground = ary.getResourceId(R.styleable.CarouselAdView_Layout_indicatorBackground, -1)
      }

      // Recycled before the next obtain, since a TypedArray must not be used after recycle.
      ary.recycle() // attr

      // Layout
      c.obtainStyledAttributes(attr, intArrayOf(
          android.R.attr.id,
          android.R.attr.layout_width,
          android.R.attr.layout_height
      ), defStyleAttr, defStyleRes).let {
        // Without android:id a fresh id is generated, so each such instance gets its own id.
        cId = it.getResourceId(0, View.generateViewId())
        // Falls back to wrap content (-2) when layout_width is absent.
        cWidth = it.getLayoutDimension(1, -2)
        cHeight = it.getLayoutDimension(2, -2)
        it.recycle()
      }

      // Padding
      c.resources.obtainAttributes(attr, intArrayOf(
          android.R.attr.padding,
          android.R.attr.paddingLeft,
          android.R.attr.paddingTop,
          android.R.attr.paddingRight,
          android.R.attr.paddingBottom,
          android.R.attr.paddingStart,
          android.R.attr.paddingEnd
      )).let {
        // Indexes follow the order of the requested attribute array, not the android attr ids;
        // each absent side reads as 0, and the general padding is stored separately rather than
        // merged into the sides.
        cPadding = it.getDimensionPixelSize(0, 0)
        cPaddingLeft = it.getDimensionPixelSize(1, 0)
        cPaddingTop = it.getDimensionPixelSize(2, 0)
        cPaddingRight = it.getDimensionPixelSize(3, 0)
        cPaddingBottom = it.getDimensionPixelSize(4, 0)
        cPaddingStart = it.getDimensionPixelSize(5, 0)
        cPaddingEnd = it.getDimensionPixelSize(6, 0)
        it.recycle()
      }
    }

    // apply
    id = cId
    width = cWidth
    height = cHeight
    padding = cPadding
    paddingLeft = cPaddingLeft
    paddingStart = cPaddingStart
    paddingTop = cPaddingTop
    paddingRight = cPaddingRight
    paddingEnd = cPaddingEnd
    paddingBottom = cPaddingBottom
    adSpotIds = cAdSpotIds
    pagerSnapEnabled = cPagerSnapEnabled
    nestedAdsSize = cNestedAdsSize
    nestedAdsCustomWidth = cNestedAdsCustomWidth
    nestedAdsCustomHeight = cNestedAdsCustomHeight
    // Negative overhang, separator and offset values become 0, e.g. -8px gives 0, while the custom
    // nested sizes are left unclamped so -1 and -2 pass through.
    adsOverhangWidth = Math.max(0, cAdsOverhangWidth)
    adsSeparatorWidth = Math.max(0, cAdsSeparatorWidth)
    offsetStart = Math.max(0, cOffsetStart)
    offsetEnd = Math.max(0, cOffsetEnd)
    indicatorEnabled = cIndicatorVisibility
    indicatorBackground = cIndicatorBackground
  }
}
