package app.imageloading

import android.app.Activity
import com.valvilio.tech.mobile.inappmessaging.runtime.data.enums.InAppMessageType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

suspend fun DisplayMessageCoroutine(tooltipActionHandler: TooltipActionHandler, dispatchers: CoroutineDispatcher, displayMode: Int) {
    with(tooltipActionHandler) {
        val activity: Activity? = activityProvider.getRegisteredActivity()

        // Only tooltip messages pass their campaign ID; other types pass null.
        val keyTooltipActive =
            if (message.type == InAppMessageType.TOOLTIP.typeId) message.campaignId else null

        // The launcher runs before validation, so it is called even when the message is not shown.
        // It also gets a null activity if none is registered.
        displayFactories.DisplayLauncher(
            activity = activity,
            uniqueKeyUnregistered = keyTooltipActive
        )

        withContext(dispatchers) {
            if (!validator.shouldDisplay(message, displayMode, isShown)
            ) {
                // This only skips the delay; nothing follows the block.
                return@withContext
            }

            delayHandler.Delayer(message.messagePayload.messageSettings.displaySettings.delay)
        }
    }
}
