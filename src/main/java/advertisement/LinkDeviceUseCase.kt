/*
 * Fetches a banner by type: execute unpacks the Params holder into the repository's
 * getBannerFlowByType call, passing the id, exchange token and device identifier in that order. A
 * null holder instead yields an error flow with the localized unknown-error text and code -1.
 */
package advertisement

import app.health.model.EvnerenBanner
import android.content.Context
import app.error.ApiError
import app.flow.errorFlow
import app.data.repository.BannerRepository
import app.usecase.BaseUseCase
import jp.co.valvilio.health.android.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.CoroutineDispatcher

class LinkDeviceUseCase(
    private val advertisementRepository: BannerRepository,
    dispatcher: CoroutineDispatcher,
    private val context: Context
) : BaseUseCase<LinkDeviceUseCase.Params?, EvnerenBanner>(dispatcher) {

    override fun execute(params: Params?): Flow<EvnerenBanner> {
        return if (params != null) {
            advertisementRepository.getBannerFlowByType(
                params.id,
                params.exchangeToken,
                params.deviceIdentifier
            )
        } else {
            errorFlow(
                ApiError.ErrorResult(
                    context.getString(R.string.error_unknown),
                    -1
                )
            )
        }
    }

    /**
     * Only id is required; a null exchange token or device identifier is passed on to the
     * repository as it is.
     */
    data class Params(val id: String, val exchangeToken: String?, val deviceIdentifier: String?)
}
