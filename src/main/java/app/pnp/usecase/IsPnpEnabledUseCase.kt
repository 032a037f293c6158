/*
 * Reports whether pnp is enabled by passing on the repository's boolean flow through BaseUseCase
 * on the given dispatcher.
 */
package app.pnp.usecase

import app.data.repository.PreferenceRepository
import app.usecase.BaseUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

class IsPnpEnabledUseCase(
    private val repository: PreferenceRepository,
    dispatcher: CoroutineDispatcher
) : BaseUseCase<Unit, Boolean>(dispatcher) {

    /**
     * The Unit parameter is ignored, so a null argument behaves the same as Unit.
     */
    override fun execute(param: Unit?): Flow<Boolean> {
        return repository.isEnabled()
    }
}
