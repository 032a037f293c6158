package health.usecases

import app.usecase.BaseUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import model.StepCountModel
import app.data.repository.HealthCheckRepository

class FetchDetailDataUseCase(
    healthCareRepository: HealthCheckRepository,
    dispatcher: CoroutineDispatcher
) : BaseUseCase<Unit, StepCountModel>(dispatcher) {

    private val repository = healthCareRepository

    /**
     * Returns the repository's step count flow directly. The Unit parameter carries nothing.
     */
    override fun execute(parameters: Unit?): Flow<StepCountModel> {
        return repository.stepCount
    }
}
