package app.nutrition

import android.content.Context
import app.service.HelperService
import app.service.ServiceLocator

class ServiceHolder {

    // Holds either the located HelperService or the given context.
    val value: Any

    /**
     * value is never null, so callers only need to check whether it is a HelperService or a
     * Context.
     */
    constructor() {
        value = ServiceLocator.get(HelperService::class.java)
    }

    constructor(context: Context) {
        value = context
    }
}
