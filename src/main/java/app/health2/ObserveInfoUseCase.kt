/*
 * Exposes the repository's isRemindersEnabled flow as a use case. The Unit request is ignored, and
 * collectors receive whatever Boolean values that flow emits.
 */
package app.health2

import app.data.repository.HealthCheckRepository
import app.usecase.BaseUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

class ObserveInfoUseCase(
    val healthCareRepository: HealthCheckRepository,
    dispatcher: CoroutineDispatcher
) :
    BaseUseCase<Unit, Boolean>(dispatcher) {
    override fun execute(request: Unit?): Flow<Boolean> {
        return healthCareRepository.isRemindersEnabled()
    }
}
