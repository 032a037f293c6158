/*
 * Reads the repository's value stream as the pnp token, on the dispatcher given to BaseUseCase.
 */
package app.pnp.usecase

import app.data.repository.PreferenceRepository
import app.usecase.BaseUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

class GetPnpTokenUseCase(
    private val repository: PreferenceRepository,
    dispatcher: CoroutineDispatcher
) : BaseUseCase<String?, String>(dispatcher) {

    /**
     * The parameter is ignored, so null and non-null inputs give the same flow.
     */
    override fun execute(param: String?): Flow<String> {
        return repository.getValue()
    }
}
