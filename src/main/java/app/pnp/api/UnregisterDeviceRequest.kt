/*
 * Request for device unregistration; it only adds the environment-dependent path to the base
 * credentials.
 */
package app.pnp.api

class UnregisterDeviceRequest(api: ApiClient): PnpRequest(api) {

    init {
        val env = api.environment
        if ("rae" == env) {
            setUrlPath("engine/api/PNPAndroid/UnregisterDevice/20160301")
        } else {
            setUrlPath("pnp/" + api.memberType.type + "/unregister-android/api/unregister/android")
        }
    }
}
