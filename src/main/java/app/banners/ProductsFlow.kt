/*
 * Turns each AnalyzeDishResponse into a list of Dish in which every dish carries the response's
 * uploadId. The nested collector is named FlagCollector, like the one in FlagFlow, but it is
 * private to this class.
 */
package app.banners

import api.response.AnalyzeDishResponse
import app.health.model.Dish
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductsFlow(
    private val source: Flow<AnalyzeDishResponse>,
) : Flow<List<Dish>> {

    override suspend fun collect(collector: FlowCollector<List<Dish>>) {
        source.collect(FlagCollector(collector))
    }

    private class FlagCollector(
        private val collector: FlowCollector<List<Dish>>,
    ) : FlowCollector<AnalyzeDishResponse> {

        override suspend fun emit(value: AnalyzeDishResponse) {
            // When data is null, an empty list is still emitted rather than skipped. Two dishes in
            // a response with uploadId u1 give two dishes whose uploadId is u1.
            val products = value.data?.map {
                it.copy(uploadId = value.uploadId)
            } ?: emptyList()
            collector.emit(products)
        }
    }
}
