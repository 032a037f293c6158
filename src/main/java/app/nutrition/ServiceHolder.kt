package app.nutrition

import android.content.Context

class ServiceHolder {

    // Holds the given context.
    val value: Any

    constructor(context: Context) {
        value = context
    }
}
