/*
 * Saves a health check record by passing a non-null HealthCheckEditData to the repository's
 * saveSegments and returning that call's result.
 */
package domain.usecase

import android.content.Context
import app.error.ApiError
import app.usecase.BaseUseCase
import app.data.repository.HealthCheckRepository
import app.flow.errorFlow
import app.viewdata.HealthCheckEditData
import jp.co.valvilio.health.android.R
import kotlinx.coroutines.CoroutineDispatcher

class SaveHealthCheckRecordUseCase(
    private val context: Context,
    private val healthCareRepository: HealthCheckRepository,
    dispatcher: CoroutineDispatcher
) : BaseUseCase<HealthCheckEditData, Any?>(dispatcher) {
    /**
     * A null param, or a null result from saveSegments, leads to an error flow with the
     * error_unknown text and code 606. The fields inside a non-null param are not checked here.
     */
    public override fun execute(param: HealthCheckEditData?) =
        param?.let { healthCareRepository.saveSegments(it) }
            ?: context.getString(R.string.error_unknown).run {
                errorFlow(ApiError.ErrorResult(this, 606))
            }
}
