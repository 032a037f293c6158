/*
 * Subclasses ChannelFlow for operators holding a Flow<S> in d and emitting through the abstract k.
 * The a override may run k straight in the collector's coroutine instead of going to ChannelFlow's
 * a, h routes k's emissions into a ProducerScope through a SendingCollector, and toString puts d's
 * text before the parent's.
 */
package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.b
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

public abstract class ChannelFlowOperator<S, T>(
    @JvmField
    public val d: Flow<S>,
    context: CoroutineContext,
    i: Int,
    overflow: BufferOverflow
) : ChannelFlow<T>(context, i, overflow) {

    public final override suspend fun a(collector: FlowCollector<T>) {
        // Capacity -3 needs no channel: collect directly while only the context changes
        if (b == -3) {
            val collectContext = coroutineContext
            val newContext = collectContext.b(a)
            // When the computed context equals the current one, k runs directly in the caller's
            // coroutine.
            if (newContext == collectContext) {
                return k(collector)
            }
            // Same dispatcher: collect in the new context without dispatching
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
                // SendingCollector and NopCollector pass through unwrapped; any other collector is
                // wrapped together with the original collect context.
                val undispatchedCollector =
                    if (collector is SendingCollector<*> || collector is NopCollector) collector
                    else UndispatchedContextCollector(collector, collectContext)
                return kotlinx.coroutines.flow.internal.a(
                    newContext,
                    undispatchedCollector,
                    kotlinx.coroutines.internal.b(newContext)
                ) {
                    k(it)
                }
            }
        }
        // Reached when b is not -3 or when the new context uses a different interceptor.
        super.a(collector)
    }

    public abstract suspend fun k(collector: FlowCollector<T>)

    public final override suspend fun h(scope: ProducerScope<T>) =
        k(SendingCollector(scope))

    public final override fun toString(): String =
        "$d -> ${super.toString()}"
}
