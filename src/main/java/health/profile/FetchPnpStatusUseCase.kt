package health.profile

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import repository.HealthCareRepository
import app.usecase.BaseUseCase

class FetchPnpStatusUseCase(
    private val healthCareRepository: HealthCareRepository,
    dispatcher: CoroutineDispatcher
) : BaseUseCase<Unit, Result<String>>(dispatcher) {

    /**
     * Parameters are ignored and the repository's segments result is emitted as a String.
     */
    override fun execute(parameters: Unit?): Flow<Result<String>> {
        return healthCareRepository.getSegments()
    }
}
