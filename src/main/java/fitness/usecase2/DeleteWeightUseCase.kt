/*
 * Deletes one weight record by id through the fitness repository. A missing id gives an error flow
 * instead.
 */
package fitness.usecase2

import android.content.Context
import app.error.ApiError
import app.flow.errorFlow
import jp.co.valvilio.health.android.R
import kotlinx.coroutines.CoroutineDispatcher
import app.data.repository.FitnessRepository
import app.usecase.BaseUseCase

/**
 * UseCase to delete a weight measurement record.
 */
class DeleteWeightUseCase(
    private val fitnessRepository: FitnessRepository,
    dispatcher: CoroutineDispatcher,
    private val context: Context
) : BaseUseCase<String, Any>(dispatcher) {

    /**
     * let with a function reference passes the id straight to deleteWeight. Only a null id reaches
     * the elvis fallback; an empty string is still sent to the repository.
     */
    override fun execute(weightId: String?) =
        weightId?.let(fitnessRepository::deleteWeight)
            ?: errorFlow(ApiError.ErrorResult(context.getString(R.string.error_unknown), 606))
}
