/*
 * Deletes a height entry by id through FitnessRepository and returns the repository's flow. A null
 * id yields an error flow with code -1 instead. The dispatcher goes to BaseUseCase.
 */
package fitness.usecase

import android.content.Context
import app.error.ApiError
import app.data.repository.FitnessRepository
import app.flow.errorFlow
import app.usecase.BaseUseCase
import jp.co.valvilio.health.android.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

class DeleteHeight(
    private val fitnessRepository: FitnessRepository,
    dispatcher: CoroutineDispatcher,
    private val context: Context
) : BaseUseCase<Any, Any>(dispatcher) {

    /**
     * The parameter here is a bare id String rather than a Params class, unlike the other height
     * use cases.
     */
    override fun execute(parameter: Any?): Flow<Any> =
        (parameter as String?)?.let {
            fitnessRepository.deleteHeight(it)
        } ?: errorFlow(ApiError.ErrorResult(context.getString(R.string.error_unknown), -1))

}
