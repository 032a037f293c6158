package app.inappmessaging

import com.valvilio.tech.mobile.inappmessaging.runtime.workmanager.workers.MessageMixerWorker
import kotlin.jvm.functions.Function0

/** Wraps [MessageMixerWorker] in a Function0 that runs the worker's mixing step when invoked. */
class MessageMixerLambda(
    private val worker: MessageMixerWorker,
) : Function0<Any?> {
    /**
     * The result of worker.j() is handed back as-is, typed only as Any?.
     */
    override fun invoke(): Any? = worker.j()
}
