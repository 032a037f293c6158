package domain.usecase

import android.content.Context
import app.usecase.BaseUseCase
import app.data.repository.HealthCheckRepository
import kotlinx.coroutines.CoroutineDispatcher

class GetUserHealthCheckUseCase(
    context: Context,
    private val healthCareRepository: HealthCheckRepository,
    dispatcher: CoroutineDispatcher
) : BaseUseCase<Unit, Any?>(dispatcher) {
    /**
     * The parameter is ignored; the flow comes directly from getSleepState, with no null handling
     * here.
     */
    public override fun execute(param: Unit?) =
        healthCareRepository.getSleepState()
}
