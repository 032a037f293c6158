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

        val shouldLaunch = withContext(dispatchers) {
            if (!validator.shouldDisplay(message, displayMode, isShown)
            ) {
                // This skips the delay and the launcher that follows the block.
                return@withContext false
            }

            delayHandler.Delayer(message.messagePayload.messageSettings.displaySettings.delay)
            true
        }

        // The launcher runs after validation and the delay, so it is called only when the message is shown.
        // It also gets a null activity if none is registered.
        if (shouldLaunch) {
            displayFactories.DisplayLauncher(
                activity = activity,
                uniqueKeyUnregistered = keyTooltipActive
            )
        }
    }
}
