/*
 * Maps each DataReadResponse from the source flow to the height points it contains. collect
 * subscribes to the source through HeightDataCollector, which forwards one list downstream for
 * each response.
 */
package app.data.repo

import app.health.model.AppDataPoint
import com.google.android.gms.fitness.data.DataType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.google.android.gms.fitness.result.DataReadResponse

internal class HeightDataFlow(
  private val source: Flow<DataReadResponse>,
  private val repository: FitnessDataSource,
) : Flow<List<AppDataPoint>> {

  override suspend fun collect(collector: FlowCollector<List<AppDataPoint>>) {
    source.collect(HeightDataCollector(collector, repository))
  }

  class HeightDataCollector(
    private val collector: FlowCollector<List<AppDataPoint>>,
    private val repository: FitnessDataSource,
  ) : FlowCollector<DataReadResponse> {

    override suspend fun emit(value: DataReadResponse) {
      // Only TYPE_HEIGHT data sets are extracted; an empty list is still forwarded downstream.
      collector.emit(repository.fitnessMapper.extractDataSetPoints(value, DataType.TYPE_HEIGHT))
    }
  }
}
