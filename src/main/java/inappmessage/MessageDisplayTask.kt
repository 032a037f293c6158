/*
 * Decides whether one in-app message may appear on an activity and, if so, inflates its view,
 * attaches it and reports one impression. Slide-up, full-screen and modal messages are refused
 * whenever a message view is already found in the activity. Tooltips are refused when a
 * non-slide-up message is on screen, or when a tooltip tagged with the same campaign id is already
 * a sibling. Accepted tooltips start hidden, load their image through Picasso and go inside the
 * nearest scrolling ancestor of their target view, or over the activity content. A positive
 * autoDisappear value also schedules the tooltip's removal through DisplayManager.
 */
package inappmessage

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.ImageView
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import app.imageloading.PicassoImageCallback
import com.valvilio.tech.mobile.inappmessaging.runtime.view.TooltipActionHandler
import com.valvilio.tech.mobile.inappmessaging.runtime.view.TooltipLayoutListener
import com.valvilio.tech.mobile.inappmessaging.runtime.data.enums.ImpressionType
import com.valvilio.tech.mobile.inappmessaging.runtime.data.enums.InAppMessageType
import com.valvilio.tech.mobile.inappmessaging.runtime.data.enums.PositionType
import com.valvilio.tech.mobile.inappmessaging.runtime.data.requests.Impression
import com.valvilio.tech.mobile.inappmessaging.runtime.data.responses.ping.Message
import com.valvilio.tech.mobile.inappmessaging.runtime.view.InAppMessageFullScreenView
import com.valvilio.tech.mobile.inappmessaging.runtime.view.InAppMessageModalView
import com.valvilio.tech.mobile.inappmessaging.runtime.view.InAppMessageSlideUpView
import com.valvilio.tech.mobile.inappmessaging.runtime.view.InAppMessagingTooltipView
import com.squareup.picasso.Picasso
import inapp.mapping.IamLogger
import java.util.Date
import jp.co.valvilio.health.android.R
import com.valvilio.tech.mobile.inappmessaging.runtime.manager.DisplayManager
import com.valvilio.tech.mobile.inappmessaging.runtime.manager.ImpressionTracker

class MessageDisplayTask(val message: Message, private val hostActivity: Activity) : Runnable {
    /**
     * Used only in the tooltip branch, to schedule removal of a tooltip after its autoDisappear
     * delay.
     */
    private val displayManager: DisplayManager =
        DisplayManager.instance()

    /**
     * Every layout is inflated with a null parent because the view is attached afterwards with
     * explicit layout params, by either addContentView or addView.
     */
    @SuppressLint("InflateParams")
    override fun run() {
        // Set true when this message must not be shown now, either because it is already on screen
        // or because another message blocks it.
        var messageHasBeenDisplayed = false

        // Types outside the four handled below fall to the empty else branch and show nothing.
        val messageType = InAppMessageType.getById(message.type)

        // A non-null view with this id is taken as a message already on screen; the message's own
        // type decides whether that blocks it.
        val rootView = hostActivity.findViewById<View?>(R.id.in_app_message_base_view)
        // verify if the message has already been displayed or not
        if (messageType == InAppMessageType.TOOLTIP) {
            // For example, a modal on screen blocks the tooltip outright, while a slide-up lets
            // the duplicate check below decide.
            if (rootView != null && rootView !is InAppMessageSlideUpView) {
                // A tooltip is not shown while another message, except a slide up, is displayed
                messageHasBeenDisplayed = true
            }

            // Check whether tooltip with the same id is being displayed or not
            hostActivity.findViewById<View?>(R.id.in_app_message_tooltip_view)?.parent
                ?.let { group ->
                    // Loop all children to see if the message has already been shown on the
                    // screen or not
                    for (i in 0..<((group) as ViewGroup).childCount) {
                        // findViewById returns only the first tooltip, so its parent's children
                        // are scanned to catch further tooltips placed in the same parent.
                        val child = group.getChildAt(i)
                        // The tag is the campaign id set on each tooltip when it is built, so a
                        // match means this campaign's tooltip is already in that parent.
                        if (child != null && child.id == R.id.in_app_message_tooltip_view && child.tag == message.campaignId) {
                            messageHasBeenDisplayed = true
                            break
                        }
                    }
                }
        } else {
            // Hide other messages while another is displayed, except tooltips
            if (rootView != null) {
                messageHasBeenDisplayed = true
            }
        }

        // A blocked message returns before inflation, so no view is added and no impression is
        // sent.
        if (messageHasBeenDisplayed) return

        when (messageType) {
            InAppMessageType.SLIDE -> {
                val slideUpView = hostActivity.layoutInflater.inflate(
                    R.layout.in_app_message_slide_up, null
                ) as InAppMessageSlideUpView
                slideUpView.message = message
                // Each non-tooltip message is attached over the whole content with the window's
                // attributes as its layout params.
                hostActivity.addContentView(
                    slideUpView, hostActivity.window.attributes
                )
                // One impression stamped with the current time in epoch milliseconds is sent right
                // after the view is attached.
                ImpressionTracker.sendImpressionEvent(
                    message.campaignId,
                    listOf(
                        Impression(
                            ImpressionType.IMPRESSION, Date().time
                        )
                    )
                )
            }
            // Full-screen and modal repeat the slide-up steps, differing only in layout and view
            // class.
            InAppMessageType.FULL -> {
                val fullScreenView = hostActivity.layoutInflater.inflate(
                    R.layout.in_app_message_full_screen, null
                ) as InAppMessageFullScreenView
                fullScreenView.message = message

                hostActivity.addContentView(
                    fullScreenView, hostActivity.window.attributes
                )
                ImpressionTracker.sendImpressionEvent(
                    message.campaignId,
                    listOf(
                        Impression(
                            ImpressionType.IMPRESSION, Date().time
                        )
                    )
                )
            }
            InAppMessageType.MODAL -> {
                val modalView = hostActivity.layoutInflater.inflate(
                    R.layout.in_app_message_modal, null
                ) as InAppMessageModalView

                modalView.message = message

                hostActivity.addContentView(
                    modalView, hostActivity.window.attributes
                )

                ImpressionTracker.sendImpressionEvent(
                    message.campaignId,
                    listOf(
                        Impression(
                            ImpressionType.IMPRESSION, Date().time
                        )
                    )
                )
            }
            InAppMessageType.TOOLTIP -> {
                val tooltipView = hostActivity.layoutInflater.inflate(
                    R.layout.in_app_message_tooltip, null
                ) as InAppMessagingTooltipView

                // This campaign id tag is what the duplicate check at the top of run() compares
                // against.
                tooltipView.setTag(message.campaignId)
                tooltipView.imageUrl = message.messagePayload.resource.imageUrl
                tooltipView.bgColor = message.messagePayload.backgroundColor
                // Without a tooltipConfig, position and viewId keep the view's defaults and the
                // block that attaches the tooltip further down is skipped too, so the view is
                // built but never added and no impression is sent.
                message.tooltipConfig?.let { tooltipConfig ->
                    PositionType.getById(tooltipConfig.position)?.let { tooltipView.position = it }
                    // Below property is used to create identification string
                    // which is used to correlate the tooltip to specific view
                    tooltipView.viewId = tooltipConfig.id
                }
                tooltipView.clickListener = TooltipActionHandler(message)
                // Nothing in this method makes the tooltip visible again, so it stays hidden until
                // other code changes its visibility.
                tooltipView.visibility = View.GONE

                // Load the tooltip image only when an image URL is set
                if (!tooltipView.imageUrl.isNullOrEmpty()) {
                    val imageView = tooltipView.findViewById<ImageView>(R.id.message_tooltip_image_view)
                    try {
                        // The image callback and the global layout listener both receive the image
                        // view and the whole tooltip.
                        val callback = PicassoImageCallback(imageView, tooltipView)
                        imageView.viewTreeObserver.addOnGlobalLayoutListener(
                            TooltipLayoutListener(
                                imageView,
                                tooltipView
                            )
                        )

                        // A Picasso instance set on the view takes precedence; otherwise the
                        // shared Picasso.get() instance loads the image.
                        val requestCreator = (tooltipView.picasso ?: Picasso.get()).load(tooltipView.imageUrl)
                        // Configure the image request: high priority, 600 x 600 target size
                        requestCreator.priority(Picasso.Priority.HIGH)
                        // With onlyScaleDown and centerInside, a 1200 x 800 image is reduced to
                        // 600 x 400, while a 300 x 200 image keeps its size.
                        requestCreator.resize(600, 600)
                        requestCreator.onlyScaleDown()
                        requestCreator.centerInside()
                        // Loading runs asynchronously, so the catch below sees only exceptions
                        // thrown while the request is set up; later load failures go to the
                        // callback.
                        requestCreator.into(imageView, callback)
                    } catch (e: Exception) {
                        IamLogger("IAM_ToolTipView").error(
                            e, "Downloading image failed ${tooltipView.imageUrl}"
                        )
                    }
                }
                message.tooltipConfig?.run {
                    val elementIdentifier = this.id
                    // getIdentifier resolves the configured name to an id resource in the host
                    // package and returns 0 when no such id exists, hence the check below.
                    val identifier = hostActivity.resources.getIdentifier(
                        elementIdentifier,
                        "id", hostActivity.packageName
                    )
                    // With a zero identifier or no matching view in the activity, the tooltip is
                    // not attached, no removal is scheduled and no impression is sent.
                    val targetView: View? = if (identifier > 0) hostActivity.findViewById(identifier) else null
                    targetView?.let {
                        // The target view may be inside a scroll view, so find the closest
                        // ScrollView or NestedScrollView among its ancestors.
                        val scrollViewLayout = generateSequence(
                            // Take the first view
                            seed = targetView?.parent,
                            // Take its parent
                            nextFunction = ViewParent::getParent
                        )
                            // but only the scroll views
                            .filter { it is ScrollView || it is NestedScrollView }
                            // returning the first one we find, or null once we exhaust our hierarchy.
                            .firstOrNull() as? ViewGroup
                        // If the target view exists in one of the scroll views, then add the tooltip
                        // to the scroll view's first child,
                        // otherwise directly add it to the content view
                        val messageViewInserted: Boolean = if (scrollViewLayout != null) {
                            (scrollViewLayout.getChildAt(0) as? ViewGroup)?.apply {
                                // The tooltip goes into the scroll view's first child rather than
                                // the scroll view itself, because ScrollView and NestedScrollView
                                // take only one direct child; there it scrolls with the content.
                                // If that child is not a ViewGroup nothing is added and
                                // messageViewInserted is false.
                                addView(
                                    tooltipView, ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                    )
                                )
                            } != null
                        } else {
                            // Without a scrolling ancestor, the tooltip is laid over the activity
                            // content at its wrapped size.
                            hostActivity.addContentView(
                                tooltipView,
                                ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                            )
                            true
                        }

                        // Check whether the tooltip should be disappeared by some time or not
                        if (autoDisappear != null && autoDisappear!! > 0) {
                            // Removal is scheduled whether or not insertion succeeded; a null or
                            // non-positive autoDisappear schedules nothing.
                            displayManager.removeMessage(
                                hostActivity,
                                delay = autoDisappear,
                                id = message.campaignId
                            )
                        }

                        // The impression is sent only when the tooltip was actually added to a
                        // parent.
                        if (messageViewInserted) {
                            ImpressionTracker.sendImpressionEvent(
                                message.campaignId,
                                listOf(
                                    Impression(
                                        ImpressionType.IMPRESSION,
                                        Date().time
                                    )
                                )
                            )
                        }
                    }
                }
            }
            else -> {}
        }
    }
}
