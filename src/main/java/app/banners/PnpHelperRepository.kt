/*
 * Adapts a PnpHelper to the PreferenceRepository interface, so callers such as the pnp use cases
 * work only with the interface's generic names.
 */
package app.banners

import app.data.repository.PreferenceRepository
import app.flow.singleValueFlow
import kotlinx.coroutines.flow.Flow
import pnp.PnpHelper

/**
 * Forwards each PreferenceRepository call to the matching PnpHelper call unchanged.
 */
internal class PnpHelperRepository(private val helper: PnpHelper) : PreferenceRepository {

    override fun saveValue(accessToken: String): Flow<Unit> {
        return helper.saveAccessToken(accessToken)
    }

    /**
     * getValue is backed by the helper's device-id observation, not by a stored preference.
     */
    override fun getValue(): Flow<String> {
        return helper.observeDeviceId()
    }

    /**
     * clearValues runs the helper's registration with a timeout; it does not clear anything
     * itself.
     */
    override fun clearValues(): Flow<Unit> {
        return helper.registerWithTimeout()
    }

    /**
     * isRegistered() runs when isEnabled is called, not when the flow is collected.
     */
    override fun isEnabled(): Flow<Boolean> {
        return singleValueFlow(helper.isRegistered())
    }

    override fun getValueFor(exchangeToken: String): Flow<String> {
        return helper.exchangeToken(exchangeToken)
    }
}
