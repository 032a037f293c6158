package app.data.repo

import app.health.model.AppDataPoint
import com.google.android.gms.fitness.data.DataType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HeightDataFlow(
  private val source: Flow<f7.a_2>,
  private val repository: FitnessDataSource,
) : Flow<List<AppDataPoint>> {

  /**
   * Upstream runs anew on each collection, and every response it emits becomes one list holding
   * only its height data points.
   */
  override suspend fun collect(collector: FlowCollector<List<AppDataPoint>>) {
    source.collect(HeightDataCollector(collector, repository))
  }

  class HeightDataCollector(
    private val collector: FlowCollector<List<AppDataPoint>>,
    private val repository: FitnessDataSource,
  ) : FlowCollector<f7.a_2> {

    override suspend fun emit(value: f7.a_2) {
      collector.emit(repository.fitnessMapper.extractDataSetPoints(value, DataType.TYPE_HEIGHT))
    }
  }
}
