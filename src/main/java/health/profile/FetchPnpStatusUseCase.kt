/*
 * Exposes the repository's getSegments flow unchanged; the Unit parameter is ignored, and the
 * dispatcher is only handed to BaseUseCase.
 */
package health.profile

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import app.data.repository.HealthCheckRepository
import app.health.model.TrackingUser
import app.usecase.BaseUseCase

class FetchPnpStatusUseCase(
    private val healthCareRepository: HealthCheckRepository,
    dispatcher: CoroutineDispatcher
) : BaseUseCase<Unit, List<TrackingUser>>(dispatcher) {

    override fun execute(parameters: Unit?): Flow<List<TrackingUser>> {
        return healthCareRepository.getSegments()
    }
}
