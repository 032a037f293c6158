// Stand-in for the in-app messaging SDK's event/message reconciliation scheduler: no work is
// scheduled.
package com.valvilio.tech.mobile.inappmessaging.runtime.workmanager

class EventScheduler private constructor() {
    fun startReconciliation(initialDelay: Long = 0L) {}

    companion object {
        @JvmStatic
        val instance = EventScheduler()
    }
}
