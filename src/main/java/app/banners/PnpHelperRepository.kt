package app.banners

import app.data.repository.PreferenceRepository
import app.flow.singleValueFlow
import kotlinx.coroutines.flow.Flow
import pnp.PnpHelper

/**
 * Forwards each PreferenceRepository call to PnpHelper unchanged.
 */
class PnpHelperRepository(private val helper: PnpHelper) : PreferenceRepository {

    override fun saveValue(accessToken: String): Flow<Unit> {
        return helper.saveValue(accessToken)
    }

    override fun getValue(): Flow<String> {
        return helper.value
    }

    override fun clearValues(): Flow<Unit> {
        return helper.clearValues()
    }

    override fun isEnabled(): Flow<Boolean> {
        // Unlike the other members, isEnabled is adapted through singleValueFlow instead of being
        // returned directly.
        return helper.isEnabled.singleValueFlow()
    }

    override fun getValueFor(exchangeToken: String): Flow<String> {
        return helper.getValueFor(exchangeToken)
    }
}
