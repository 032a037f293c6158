package health.usecases

import android.content.Context
import app.usecase.BaseUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import app.data.repository.HealthCheckRepository
import viewdata.ChallengeCompletedModel

class BonusChallengeUseCase(
    val context: Context,
    healthCareRepository: HealthCheckRepository,
    dispatcher: CoroutineDispatcher
) : BaseUseCase<Unit, ChallengeCompletedModel?>(dispatcher) {

    private val repository = healthCareRepository

    override fun execute(parameters: Unit?): Flow<ChallengeCompletedModel?> {
        // Each call builds a new cold flow that collects todayState again for every collector.
        return BonusChallengeFlow(repository.todayState, this)
    }
}
