/*
 * Contract for push registration, device id lookup, and exchanging and storing push access tokens.
 */
package pnp

import kotlinx.coroutines.flow.Flow

internal interface PnpHelper {

    fun registerWithTimeout(): Flow<Unit>

    fun observeDeviceId(): Flow<String>
    fun isRegistered(): Boolean

    fun exchangeToken(exchangeToken: String): Flow<String>
    fun saveAccessToken(accessToken: String): Flow<Unit>
}
