/*
 * Passes the repository's getProfile flow straight to collectors. Its AppReviewInfo values may be
 * null, and the Unit request is never read.
 */
package app.health2

import app.data.repository.HealthCheckRepository
import app.usecase.BaseUseCase
import app.viewdata.AppReviewInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

class ObserveSummaryUseCase(
    val healthCareRepository: HealthCheckRepository,
    dispatcher: CoroutineDispatcher
) :
    BaseUseCase<Unit, AppReviewInfo?>(dispatcher) {
    override fun execute(request: Unit?): Flow<AppReviewInfo?> {
        return healthCareRepository.getProfile()
    }
}
