/*
 * Emits exactly one empty list of AppDataPoint to each collector and then finishes.
 */
package app.data.repo

import app.health.model.AppDataPoint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EmptyListEmitter : Flow<List<AppDataPoint>> {

  override suspend fun collect(collector: FlowCollector<List<AppDataPoint>>) {
    collector.emit(emptyList())
  }
}
