/*
 * Request for the check-denytype endpoint; the path depends on the environment, and "userid" is
 * added only when a user id is set.
 */
package app.pnp.api

class CheckDenyTypeRequest(api: ApiClient) : PnpRequest(api) {

    init {
        val env = api.environment
        if ("rae" == env) {
            setUrlPath("engine/api/PNPAndroid/CheckDenyType/20160301")
        } else {
            setUrlPath("pnp/" + api.memberType.type + "/check-denytype-android/api/denytype/android")
        }

        api.userId?.let {
            addFormField(it, "userid")
        }
    }
}
