/*
 * Returns the repository's current-user-info flow as is; the Unit parameter is ignored, and the
 * dispatcher is only handed to BaseUseCase.
 */
package health.profile

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import app.data.repository.HealthCheckRepository
import app.health.model.UserInfo
import app.usecase.BaseUseCase

class GetCurrentUserInfoUseCase(
    private val healthCareRepository: HealthCheckRepository,
    dispatcher: CoroutineDispatcher
) : BaseUseCase<Unit, UserInfo>(dispatcher) {

    override fun execute(parameters: Unit?): Flow<UserInfo> {
        return healthCareRepository.getCurrentUserInfo()
    }
}
