package adapters

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.color.MaterialColors
import com.google.android.material.progressindicator.BaseProgressIndicator
import com.google.android.material.textfield.TextInputLayout
import java.util.Locale

/**
 * The app's binding adapters, called from the binding classes and from fragments that set the same
 * view properties by hand.
 */
object BindingAdapters {

    /** Sets the top margin of [view] to [marginTop] pixels. */
    @JvmStatic
    fun setMarginTop(view: View, marginTop: Float) {
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = marginTop.toInt()
        view.layoutParams = params
    }

    /** Loads the image at [url] into [view]. */
    @JvmStatic
    fun loadImage(view: ImageView, url: String?) {
        Glide.with(view).load(url).into(view)
    }

    /** Loads [model] (a URL string or a Uri) into [view], showing [placeholderRes] while loading and when it fails. */
    @JvmStatic
    fun loadImage(view: ImageView, model: Any?, placeholderRes: Int) {
        Glide.with(view).load(model).placeholder(placeholderRes).error(placeholderRes).into(view)
    }

    /** Stops any load into [view] and clears its image. */
    @JvmStatic
    fun clearImage(view: ImageView) {
        Glide.with(view).clear(view)
    }

    /** Shows the drawable [drawableRes] in [view]. */
    @JvmStatic
    fun setImageResource(view: ImageView, drawableRes: Int) {
        view.setImageResource(drawableRes)
    }

    /**
     * Plays the GIF [gifRes] in [view] [loopCount] times (forever when null), then calls [onEnd]
     * once the animation has ended.
     */
    @JvmStatic
    fun loadGif(view: ImageView, gifRes: Int, loopCount: Int?, onEnd: (() -> Unit)?) {
        Glide.with(view).asGif().load(gifRes).listener(object : RequestListener<GifDrawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<GifDrawable>, isFirstResource: Boolean): Boolean = false

            override fun onResourceReady(resource: GifDrawable, model: Any, target: Target<GifDrawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                resource.setLoopCount(loopCount ?: GifDrawable.LOOP_FOREVER)
                if (onEnd != null) {
                    resource.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                        override fun onAnimationEnd(drawable: Drawable?) {
                            onEnd()
                        }
                    })
                }
                return false
            }
        }).into(view)
    }

    /** Shows [value] formatted with [format]; a null value clears the text. */
    @JvmStatic
    fun setFormattedText(view: TextView, format: String, value: Any?) {
        view.text = value?.let { String.format(Locale.getDefault(), format, it) }
    }

    /** Shows [text] underlined. */
    @JvmStatic
    fun setUnderlinedText(view: TextView, text: String) {
        val spannable = SpannableString(text)
        spannable.setSpan(UnderlineSpan(), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.text = spannable
    }

    /** Draws each occurrence of [highlight] in the text of [view] in [colorRes] with the font [fontRes]. */
    @JvmStatic
    fun highlightText(view: TextView, highlight: String, colorRes: Int, fontRes: Int) {
        val text = view.text.toString()
        val spannable = SpannableString(text)
        val color = ContextCompat.getColor(view.context, colorRes)
        val font = ResourcesCompat.getFont(view.context, fontRes)
        var start = if (highlight.isEmpty()) -1 else text.indexOf(highlight)
        while (start >= 0) {
            val end = start + highlight.length
            spannable.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (font != null) {
                spannable.setSpan(TypefaceSpanCompat(font), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            start = text.indexOf(highlight, end)
        }
        view.text = spannable
    }

    /** Clears the error shown by [layout]. */
    @JvmStatic
    fun clearError(layout: TextInputLayout) {
        layout.error = null
        layout.isErrorEnabled = false
    }

    /** Colours the indicator of [progress] with [colorRes]; 0 (the bindings pass it while no data is loaded) keeps its colour. */
    @JvmStatic
    fun setProgressColor(progress: BaseProgressIndicator<*>, colorRes: Int) {
        if (colorRes == 0) return
        progress.setIndicatorColor(ContextCompat.getColor(progress.context, colorRes))
    }

    /** Shows the value in [view] in the theme's error colour when it is over its target, else in its primary colour. */
    @JvmStatic
    fun setOverTarget(view: TextView, overTarget: Boolean) {
        view.setTextColor(MaterialColors.getColor(view, if (overTarget) com.google.android.material.R.attr.colorError else androidx.appcompat.R.attr.colorPrimary))
    }

    /** A typeface span that takes a Typeface object (android.text.style.TypefaceSpan does so only from API 28). */
    private class TypefaceSpanCompat(private val typeface: Typeface) : android.text.style.MetricAffectingSpan() {
        override fun updateDrawState(paint: android.text.TextPaint) {
            paint.typeface = typeface
        }

        override fun updateMeasureState(paint: android.text.TextPaint) {
            paint.typeface = typeface
        }
    }
}
