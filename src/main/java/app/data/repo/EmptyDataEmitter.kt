/*
 * A flow that emits a single empty AppDataPoint list on each collection and then completes.
 */
package app.data.repo

import app.health.model.AppDataPoint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EmptyDataEmitter : Flow<List<AppDataPoint>> {

  override suspend fun collect(collector: FlowCollector<List<AppDataPoint>>) {
    collector.emit(emptyList())
  }
}
