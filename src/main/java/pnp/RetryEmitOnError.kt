/*
 * Emits one Unit to the collector and ignores the passed error.
 */
package pnp

import kotlinx.coroutines.flow.FlowCollector

class RetryEmitOnError {
    suspend fun invoke(collector: FlowCollector<Unit>, e: Throwable?) {
        collector.emit(Unit)
    }
}
