package healthcheck

import app.health.model.HealthCheckDataTop
import app.viewdata.HealthCheckDataTopViewDataModel
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.HealthCheckDataTopViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class MapDataCollector<T> (private val collector: FlowCollector<HealthCheckDataTopViewDataModel>, private val viewModel: HealthCheckDataTopViewModel): FlowCollector<T>{

    /**
     * Maps each collected value with the view model's mapper and delivers
     * the result to the given [collector].
     */
    override suspend fun emit(value: T) {
        // The cast throws ClassCastException if T is not HealthCheckDataTop. A null recentData
        // stays null, and a null listAssessmentDate becomes an empty list.
        collector.emit(
            (value as HealthCheckDataTop).let { model ->
                viewModel.healthCheckDataTopMapper.let { mapper ->
                    HealthCheckDataTopViewDataModel(
                        healthCheckRecentData = model.recentData?.let { mapper.healthCheckRecentDataMapper.map(it) },
                        listAssessmentDate = model.listAssessmentDate?.map {
                            mapper.healthCheckAssessmentDateMapper.map(it)
                        } ?: emptyList()
                    )
                }
            }
        )
    }
}
