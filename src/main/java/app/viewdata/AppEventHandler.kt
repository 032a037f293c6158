/*
 * Hands app events to in-app messaging matching only while the config repository reports it
 * enabled, and reads an AppError out of an Intent.
 */
package app.viewdata

import android.content.Intent
import com.valvilio.tech.mobile.inappmessaging.runtime.data.models.appevents.BaseEvent
import com.valvilio.tech.mobile.inappmessaging.runtime.data.repositories.ConfigResponseRepository
import app.auth4.AppError
import com.valvilio.tech.mobile.inappmessaging.runtime.utils.EventMatchingUtil
import com.valvilio.tech.mobile.inappmessaging.runtime.workmanager.EventScheduler

object AppEventHandler {

    @JvmStatic
    fun Intent.getError() = extras?.getSerializable("r10.error")
        as? AppError

    fun dispatchEvent(event: BaseEvent) {
        val eventMatchingUtil = EventMatchingUtil.instance
        val eventScheduler = EventScheduler.instance
        // When config is disabled the event is dropped; otherwise it is matched and stored before
        // reconciliation starts.
        if (ConfigResponseRepository.instance().isConfigEnabled()) {
            eventMatchingUtil.matchAndStore(event)
            eventScheduler.startReconciliation()
        }
    }
}
