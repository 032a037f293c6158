/*
 * Maps each nonce response to its nonce string, emitting an empty string when the nonce is null,
 * so downstream receives one non-null value per upstream item.
 */
package app.flow2

import api.response.CreateNonceResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonNullStringFlow(
    private val source: Flow<CreateNonceResponse>
) : Flow<String> {

    class Collector(private val collector: FlowCollector<String>) : FlowCollector<CreateNonceResponse> {
        override suspend fun emit(value: CreateNonceResponse) {
            collector.emit(value.nonce.orEmpty())
        }
    }

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(Collector(collector))
    }
}
