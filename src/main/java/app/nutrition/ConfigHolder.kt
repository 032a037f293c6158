package app.nutrition

import android.content.Context

class ConfigHolder {

    // Holds either the given context or the given string.
    val value: Any?

    constructor(context: Context) {
        value = context
    }

    /**
     * value is null only when this constructor receives null; the Context constructor never leaves
     * it null.
     */
    constructor(value: String?) {
        this.value = value
    }
}
