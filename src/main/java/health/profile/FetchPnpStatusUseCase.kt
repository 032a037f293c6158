package health.profile

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import app.data.repository.HealthCheckRepository
import app.usecase.BaseUseCase

class FetchPnpStatusUseCase(
    private val healthCareRepository: HealthCheckRepository,
    dispatcher: CoroutineDispatcher
) : BaseUseCase<Unit, Result<String>>(dispatcher) {

    /**
     * Parameters are ignored and the repository's segments result is emitted as a String.
     */
    override fun execute(parameters: Unit?): Flow<Result<String>> {
        return healthCareRepository.getSegments()
    }
}
