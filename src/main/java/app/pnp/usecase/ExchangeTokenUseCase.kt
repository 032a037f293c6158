/*
 * Turns an exchange token into an access token and stores it. The repository's exchange flow is
 * chained into its save flow. A null token gives an error flow instead.
 */
package app.pnp.usecase

import android.content.Context
import jp.co.valvilio.health.android.R
import app.error.ApiError
import app.data.repository.PreferenceRepository
import app.flow.errorFlow
import app.usecase.BaseUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat

class ExchangeTokenUseCase(
    private val repository: PreferenceRepository,
    dispatcher: CoroutineDispatcher,
    private val context: Context
) : BaseUseCase<String?, Unit>(dispatcher) {

    override fun execute(param: String?): Flow<Unit> {
        return if (param != null) {
            // flatMapConcat saves each access token fully before the next exchanged value is
            // handled.
            repository.getValueFor(param).flatMapConcat { accessToken ->
                repository.saveValue(accessToken)
            }
        } else {
            // Error code -1 and a localized unknown-error message are used because there is no
            // token to exchange.
            errorFlow(ApiError.ErrorResult(context.getString(R.string.error_unknown), -1))
        }
    }
}
