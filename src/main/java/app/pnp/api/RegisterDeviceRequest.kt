/*
 * Request for device registration; the path depends on the environment, and userid, opts and
 * previousDeviceId are added only when they are non-null, so a missing value is left out rather
 * than sent as "null".
 */
package app.pnp.api

import app.push.RegisterDeviceParam

class RegisterDeviceRequest(api: ApiClient, param: RegisterDeviceParam): PnpRequest(api) {

    init {
        val env = api.environment
        if ("rae" == env) {
            setUrlPath("engine/api/PNPAndroid/RegisterDevice/20160301")
        } else {
            setUrlPath("pnp/" + api.memberType.type + "/register-android/api/register/android")
        }

        api.userId?.let {
            addFormField(it, "userid")
        }

        param.options?.let {
            addFormField(it, "opts")
        }

        param.previousDeviceId?.let {
            addFormField(it, "previousDeviceId")
        }
    }
}
