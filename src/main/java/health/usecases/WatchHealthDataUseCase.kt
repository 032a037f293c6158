package health.usecases

import app.usecase.BaseUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import model.UserInfoModel
import app.data.repository.HealthCheckRepository

class WatchHealthDataUseCase(
    healthCareRepository: HealthCheckRepository,
    dispatcher: CoroutineDispatcher
) : BaseUseCase<Unit, UserInfoModel>(dispatcher) {

    private val repository = healthCareRepository

    override fun execute(parameters: Unit?): Flow<UserInfoModel> {
        return repository.userInfoProvider
    }
}
