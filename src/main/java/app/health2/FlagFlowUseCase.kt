/*
 * Ignores its Boolean request entirely and returns the repository's clearSegments flow, so true,
 * false and null all lead to the same call.
 */
package app.health2

import app.data.repository.HealthCheckRepository
import app.usecase.BaseUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

class FlagFlowUseCase(
    val healthCareRepository: HealthCheckRepository,
    dispatcher: CoroutineDispatcher
) :
    BaseUseCase<Boolean, Unit?>(dispatcher) {
    override fun execute(request: Boolean?): Flow<Unit?> {
        return healthCareRepository.clearSegments()
    }
}
