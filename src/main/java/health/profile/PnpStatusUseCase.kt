/*
 * Clears the stored preference values, then clears the health check cache, and emits whatever the
 * cache-clearing flow emits. flatMapConcat runs one cache clear for each value that clearValues
 * emits, one after another. The downstream cache clear only runs for values that clearValues
 * emits.
 */
package health.profile

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import app.data.repository.HealthCheckRepository
import app.data.repository.PreferenceRepository
import app.usecase.BaseUseCase

class PnpStatusUseCase(
    private val healthCareRepository: HealthCheckRepository,
    private val pnpRepository: PreferenceRepository,
    dispatcher: CoroutineDispatcher
) : BaseUseCase<Unit, Any?>(dispatcher) {

    override fun execute(parameters: Unit?): Flow<Any?> {
        // Errors from the PnP repository are swallowed; the health check cache is cleared instead
        return pnpRepository.clearValues()
            .catch { healthCareRepository.clearHealthCheckCache() }
            .flatMapConcat { healthCareRepository.clearHealthCheckCache() }
    }
}
