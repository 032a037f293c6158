/*
 * Sends the profile fields to the repository, then turns notifications on, then loads the current
 * user info, which becomes the flow's output. Because the steps are chained with flatMapLatest,
 * each one starts only after the step before it emits. Whenever the update emits, notifications
 * are set to true without any condition. Null parameters give an error flow with the unknown-error
 * message and code -1.
 */
package health.profile

import android.content.Context
import app.error.ApiError
import app.flow.errorFlow
import jp.co.valvilio.health.android.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import app.data.repository.HealthCheckRepository
import app.usecase.BaseUseCase
import app.viewdata.EmailPermissionViewDataModel

class UpdateProfileUseCase(
    private val context: Context,
    private val healthCareRepository: HealthCheckRepository,
    dispatcher: CoroutineDispatcher
) :
    BaseUseCase<UpdateProfileUseCase.Params?, Any?>(dispatcher) {

    /**
     * Every field defaults to null, so a caller can pass only the fields it sets. How a null field
     * is treated is left to updateProfile.
     */
    data class Params(
        val name: String? = null,
        val sex: String? = null,
        val height: Float? = null,
        val weight: Float? = null,
        val birthday: String? = null,
        val purposeOfUse: String? = null,
        val dailyPattern: String? = null,
        val emailPermissions: EmailPermissionViewDataModel? = null
    )

    override fun execute(parameters: Params?): Flow<Any?> {
        return parameters?.run {
            healthCareRepository.updateProfile(
                name,
                sex,
                height,
                weight,
                birthday,
                purposeOfUse,
                dailyPattern,
                emailPermissions
            ).flatMapLatest { healthCareRepository.setNotificationEnabled(true) }
                .flatMapLatest { healthCareRepository.getCurrentUserInfo() }

        } ?: with(
            errorFlow(
                ApiError.ErrorResult(
                    context.getString(R.string.error_unknown),
                    -1
                )
            )
        ) { this }
    }
}
