/*
 * Extension helpers for the UI. They cover fragment add and replace transactions that print and
 * swallow failures, text helpers for grapheme counting, full-width conversion and rounding, and
 * clickable spans that send taps either to openUrl or to a callback. openUrl tries a matching
 * activity first and falls back to a Custom Tab.
 */
package app.media

import android.Manifest
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.format.DateUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.dialog.BaseFragment2
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import jp.co.valvilio.health.android.R
import java.text.BreakIterator
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * The caller's builder runs before addToBackStack and add, so options it sets apply to this
 * transaction. The entry always joins the back stack under the tag.
 */
fun FragmentManager.addFragment(
    containerId: Int,
    fragment: BaseFragment2<*, *>,
    tag: String?,
    transactionBuilder: FragmentTransaction.() -> Unit
) {
    DateUtils.formatElapsedTime(22L)
    try {
        beginTransaction().apply(transactionBuilder)
            .addToBackStack(tag)
            .add(containerId, fragment, tag)
            .commit()
    } catch (e: Exception) {
        // Any exception while building or committing is printed, and the fragment is not added.
        e.printStackTrace()
    }
}

// Counts user-perceived characters, stopping at 255.
fun String.graphemeCount(): Int {
    // A letter plus a combining accent is one boundary step and counts once; an empty string
    // returns 0.
    val nsItCopy = BreakIterator.getCharacterInstance()
    nsItCopy.setText(this)
    var cnt = 0
    while (nsItCopy.next() != BreakIterator.DONE) {
        if (++cnt == 255) return cnt
    }
    return cnt
}

/**
 * getIdentifier returns 0 if the platform defines no numberpicker_input id.
 */
fun getNumberPickerInputId() = Resources.getSystem().getIdentifier("numberpicker_input", "id", "android")

// Shifts printable ASCII characters into the full-width form block.
fun String.toFullWidth(): String {
    var str = ""
    if (isNotEmpty()) {
        for (char in this) {
            // Space maps to U+3000, and 0x21 to 0x7E shift by 0xFEE0, so 'A' (0x41) becomes 'Ａ'
            // (0xFF21). All other characters are kept as they are.
            val newChar = if (char == ' ') '\u3000' else if (char in ' ' until '\u007F') char + 0xFEE0 else char
            str += newChar
        }
    }
    return str
}

fun FragmentContextWrapper.hideKeyboard(view: TextInputEditText) {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Context.isNotificationPermissionGranted() =
    (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED)

/**
 * Launch failures are caught and ignored, so the call may do nothing.
 */
fun Context.openCustomTab(url: String) {
    try {
        CustomTabsIntent.Builder().setShowTitle(true).build().launchUrl(this, Uri.parse(url))
    } catch (ex: Exception) {
    }
}

private class LinkSpan(private val link: Pair<String, Any>) : ClickableSpan() {

    override fun onClick(widget: View) {
        var uri = link.second.toString()

        val context = widget.context
        context.openUrl(uri)
    }
}

/**
 * The pair's second value must be a () -> Unit, and it is invoked on tap.
 */
private class CallbackLinkSpan(
    private val textView: TextView,
    private val link: Pair<String, Any>
) : ClickableSpan() {

    override fun onClick(widget: View) {
        val callback = link.second as Function0<Unit>
        callback()
    }
}

fun MaterialTextView.linkifyText(vararg links: Pair<String, Any>) {
    val span = SpannableString(text)
    var spanStart = -1

    for (item in links) {
        @Suppress("UNCHECKED_CAST") val clickableSpan = LinkSpan2(this, item as Pair<String, View.OnClickListener>)
        // Searching from one past the last match means phrases must be passed in text order. For
        // "Terms and Privacy" with Privacy then Terms, Privacy matches at 10 and Terms, searched
        // from 11, gets no span. A miss resets the search to start at 0.
        spanStart = text.toString().indexOf(item.first, spanStart + 1)
        if (spanStart != -1) {
            span.setSpan(
                clickableSpan,
                spanStart,
                spanStart + item.first.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    // Without LinkMovementMethod, taps never reach the ClickableSpans.
    movementMethod = LinkMovementMethod.getInstance()
    setText(span, TextView.BufferType.SPANNABLE)
}

fun MaterialTextView.linkifyTextWithClick(vararg links: Pair<String, Any>) {
    val span = SpannableString(text)
    var spanStart = -1

    for (item in links) {
        val clickableSpan = CallbackLinkSpan(this, item)
        spanStart = text.toString().indexOf(item.first, spanStart + 1)
        if (spanStart != -1) {
            span.setSpan(
                clickableSpan,
                spanStart,
                spanStart + item.first.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    movementMethod = LinkMovementMethod.getInstance()
    setText(span, TextView.BufferType.SPANNABLE)
}

fun Context.openUrl(url: String) {
    try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // If no activity handles the intent, or starting it throws, the URL opens in a Custom Tab.
        if (intent.resolveActivity(this.packageManager) != null) {
            startActivity(intent)
        } else {
            this.openCustomTab(url)
        }
    } catch (ex: Exception) {
        this@openUrl.openCustomTab(url)
    }
}

fun FragmentManager.replaceFragment(
    containerId: Int,
    fragment: BaseFragment2<*, *>,
    tag: String? = null,
    addToBackStack: Boolean = true,
    transactionBuilder: FragmentTransaction.() -> Unit = {}
) {

    try {
        beginTransaction().apply(transactionBuilder)
            .apply {
                if (addToBackStack) addToBackStack(tag)
            }
            .replace(containerId, fragment, tag)
            .commit()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}


fun SpringDotsIndicator.selectDot(position: Int) {

    // Expects the first child to hold one group per dot whose first child is the dot view; if the
    // first child isn't a ViewGroup it returns unchanged. Only the dot at position is enabled, and
    // an out-of-range position disables all of them.
    val linearLayout = getChildAt(0) as? ViewGroup ?: return
    (0 until linearLayout.childCount).forEach { index ->
        val frameLayout = linearLayout.getChildAt(index) as? ViewGroup ?: return@forEach
        frameLayout.getChildAt(0).isEnabled = index == position
    }

}

/**
 * A null message shows the error_unknown string instead.
 */
fun ContextWrapper.showToast(msg: String?) =
    Toast.makeText(this, msg ?: getString(R.string.error_unknown), Toast.LENGTH_SHORT).show()

fun Float.roundToDecimals(decimals: Int): Float {
    // Negative values are returned unrounded.
    if (this < 0) return this
    val multiplier = 10.0.pow(decimals.toDouble()).toFloat()
    // Example: 3.14159f with 2 decimals uses multiplier 100, so 314.159 rounds to 314 and 314 /
    // 100 gives 3.14.
    return (this.toDouble() * multiplier).roundToInt() / multiplier
}
