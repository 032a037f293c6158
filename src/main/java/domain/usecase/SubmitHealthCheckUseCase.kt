/*
 * Validates a HealthCheckEditData before requesting segments from the repository. The data is
 * passed to getSegmentsFor only when every required measurement is present. Otherwise the use case
 * returns an error flow with code -1. The output is typed as a list of TrackingUser.
 */
package domain.usecase

import android.content.Context
import app.error.ApiError
import app.usecase.BaseUseCase
import app.data.repository.HealthCheckRepository
import app.flow.errorFlow
import app.viewdata.HealthCheckEditData
import app.health.model.TrackingUser
import jp.co.valvilio.health.android.R
import kotlinx.coroutines.CoroutineDispatcher

class SubmitHealthCheckUseCase(
    private val context: Context,
    private val healthCareRepository: HealthCheckRepository,
    dispatcher: CoroutineDispatcher
) : BaseUseCase<HealthCheckEditData, List<TrackingUser>>(dispatcher) {
    override fun execute(param: HealthCheckEditData?) =
        param?.takeIf {
            // Fourteen fields must each be non-null, and at least one of fastingBloodSugar and
            // hba1c must be set. The && chain stops at the first null field it finds. For example,
            // data with hba1c set and fastingBloodSugar null still passes.
            param.registerDate != null &&
                    param.height != null &&
                    param.weight != null &&
                    param.waistCircumference != null &&
                    param.systolicBloodPressure != null &&
                    param.diastolicBloodPressure != null &&
                    param.neutralFat != null &&
                    param.hdlCholesterol != null &&
                    param.ldlCholesterol != null &&
                    param.ast != null &&
                    // either of the two values suffices
                    (param.fastingBloodSugar != null || param.hba1c != null) &&
                    param.alt != null &&
                    param.gammaGtp != null &&
                    param.urineSugar != null &&
                    param.urineProtein != null
        }?.let {
            // The elvis fallback below also runs if getSegmentsFor returns null, and not only when
            // validation fails.
            healthCareRepository.getSegmentsFor(param)
        } ?: context.getString(R.string.error_unknown).run {
            errorFlow(ApiError.ErrorResult(this, -1))
        }
}
