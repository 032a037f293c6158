/*
 * Wraps the repository's getTodayState flow in a use case run on the given dispatcher, passing its
 * AppInfo values through unchanged.
 */
package app.health2

import app.data.repository.HealthCheckRepository
import app.health.model.AppInfo
import app.usecase.BaseUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

class ObserveRoutineUseCase(
    val healthCareRepository: HealthCheckRepository,
    dispatcher: CoroutineDispatcher
) :
    BaseUseCase<Unit, AppInfo>(dispatcher) {
    /**
     * The request is unused; emits the app's start-up state.
     */
    override fun execute(request: Unit?): Flow<AppInfo> {
        // Returned as is, so any error raised by the repository flow reaches the collector
        // unchanged.
        return healthCareRepository.getTodayState()
    }
}
