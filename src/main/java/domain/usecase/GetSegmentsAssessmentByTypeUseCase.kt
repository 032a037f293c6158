/*
 * Fetches a segment assessment for an id and type pair. It then rewrites each emitted item so that
 * its type field equals the type that was requested. The repository flow is wrapped in
 * ParamsMappedFlow, which performs that rewrite while the flow is collected. Any missing input
 * gives an error flow instead.
 */
package domain.usecase

import android.content.Context
import app.error.ApiError
import app.usecase.BaseUseCase
import app.data.repository.HealthCheckRepository
import app.flow.errorFlow
import app.health.model.HealthCheckTypeData
import jp.co.valvilio.health.android.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

class GetSegmentsAssessmentByTypeUseCase(
    private val context: Context,
    private val healthCareRepository: HealthCheckRepository,
    dispatcher: CoroutineDispatcher
) : BaseUseCase<GetSegmentsAssessmentByTypeUseCase.Params, HealthCheckTypeData>(dispatcher) {
    /**
     * Both id and type must be non-null. For example, Params("a", null) fails takeIf and returns
     * an error flow with code 606. Because the check has already passed, the !! operators below do
     * not throw.
     */
    override fun execute(param: GetSegmentsAssessmentByTypeUseCase.Params?): Flow<HealthCheckTypeData> =
        param?.takeIf { param.id != null && param.type != null }
            ?.let { params ->
                ParamsMappedFlow(
                    healthCareRepository.getSegmentsAssessmentByType(
                        params.id!!,
                        params.type!!
                    ),
                    params
                )
            } ?: errorFlow(
            context.getString(R.string.error_unknown).run {
                ApiError.ErrorResult(this, 606)
            }
        )

    /**
     * The internal constructor allows Params to be created only from code in the same module.
     */
    data class Params internal constructor(val id: String?, val type: String?)
}
