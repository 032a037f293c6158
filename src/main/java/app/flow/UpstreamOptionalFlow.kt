/*
 * Wraps every upstream value in Optional.of while collecting, keeping order; upstream errors reach
 * the collector unchanged.
 */
package app.flow

import java.util.Optional
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class UpstreamOptionalFlow<T : Any>(public val upstream: Flow<T>) : Flow<Optional<T>> {
    override suspend fun collect(collector: FlowCollector<Optional<T>>) {
        upstream.collect { collector.emit(Optional.of(it)) }
    }
}
