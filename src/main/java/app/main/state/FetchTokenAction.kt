/*
 * Requests a Pnp access token for the given token and posts tokenState for each emitted result;
 * failures are only logged, so tokenState is not posted then.
 */
package app.main.state

import app.logging.LogHub
import app.util.postUnitValue
import jp.co.valvilio.health.android.presentation.ui.main.MainViewModel
import kotlinx.coroutines.flow.catch

/**
 * Action to fetch a new access token.
 */
internal class FetchTokenAction(
    private val viewModel: MainViewModel,
    private val token: String
) {
    suspend operator fun invoke() {
        viewModel.fetchPnpAccessTokenUseCase.execute(token)
            .catch { e ->
                LogHub.instance.info("Pnp fetch access token failed with message: ${e.message}")
            }
            .collect {
                // The emitted value is ignored; only the event is posted.
                viewModel.tokenState.postUnitValue()
            }
    }
}
