package app.viewdata

import android.content.Intent
import com.valvilio.tech.mobile.inappmessaging.runtime.data.models.appevents.BaseEvent
import com.valvilio.tech.mobile.inappmessaging.runtime.data.repositories.ConfigResponseRepository
import app.auth4.AppError

object AppEventHandler {

    @JvmStatic
    fun Intent.getError() = extras?.getSerializable("r10.error")
        as? AppError

    fun dispatchEvent(event: BaseEvent) {
        val eventMatchingUtil = sc.b_2.f
        val eventScheduler = uc.b_2.a_2.a
        // Events are matched and scheduled only when the in-app messaging config is enabled.
        // Otherwise they are dropped.
        if (ConfigResponseRepository.instance().isConfigEnabled()) {
            eventMatchingUtil.e(event)
            uc.b_2.b_3.a(eventScheduler, 0L, 3)
        }
    }
}
