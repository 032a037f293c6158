package app.health2

import app.data.repository.HealthCheckRepository
import app.usecase.BaseUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

class ObserveRoutineUseCase(
    val healthCareRepository: HealthCheckRepository,
    dispatcher: CoroutineDispatcher
) :
    BaseUseCase<Unit, RoutineInfoEntity?>(dispatcher) {
    /**
     * The request is unused; emits today's state, which may be null.
     */
    override fun execute(request: Unit?): Flow<RoutineInfoEntity?> {
        return healthCareRepository.getTodayState()
    }
}
