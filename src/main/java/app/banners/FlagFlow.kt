/*
 * Maps each CheckSkipMealResponse from the source to a Boolean, giving exactly one emission per
 * upstream value.
 */
package app.banners

import api.response.CheckSkipMealResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlagFlow(
    private val source: Flow<CheckSkipMealResponse>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(FlagCollector(collector))
    }

    private class FlagCollector(
        private val collector: FlowCollector<Boolean>,
    ) : FlowCollector<CheckSkipMealResponse> {

        override suspend fun emit(value: CheckSkipMealResponse) {
            // Only a showPopup of exactly true emits true; any other value, including null if the
            // type allows it, emits false.
            collector.emit(value.showPopup == true)
        }
    }
}
