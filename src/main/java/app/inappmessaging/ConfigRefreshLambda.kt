package app.inappmessaging

import com.valvilio.tech.mobile.inappmessaging.runtime.workmanager.workers.ConfigWorker
import kotlin.jvm.functions.Function0

/**
 * Wraps [ConfigWorker] in a Function0 that runs the worker's config step when invoked.
 */
class ConfigRefreshLambda(
    private val worker: ConfigWorker
) : Function0<Any?> {
    /**
     * Whatever worker.j() returns is passed back unchanged, typed only as Any?.
     */
    override fun invoke(): Any? = worker.j()
}
