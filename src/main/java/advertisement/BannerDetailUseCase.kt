/*
 * Turns a nullable banner identifier into one flow for the caller. A present value goes straight
 * to the repository's getBannerFlow. Null yields an error flow carrying the localized
 * unknown-error text with code -1, so callers handle both outcomes by collecting the same flow.
 */
package advertisement

import android.content.Context
import app.data.repository.BannerRepository
import app.error.ApiError
import app.flow.errorFlow
import app.usecase.BaseUseCase
import jp.co.valvilio.health.android.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.CoroutineDispatcher

class BannerDetailUseCase(
    private val advertisementRepository: BannerRepository,
    dispatcher: CoroutineDispatcher,
    private val context: Context
) : BaseUseCase<String?, Unit>(dispatcher) {

    override fun execute(params: String?): Flow<Unit> {
        return if (params != null) {
            advertisementRepository.getBannerFlow(params)
        } else {
            errorFlow(
                ApiError.ErrorResult(
                    context.getString(R.string.error_unknown),
                    -1
                )
            )
        }
    }
}
