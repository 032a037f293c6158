package push

import app.logcat.TagLogger

class DebugLogger(tag: String) : TagLogger(tag) {

    /**
     * Read once at construction, so later changes only affect loggers created afterwards.
     */
    init {
        enabled = debugEnabled
    }

    companion object {

        /**
         * Controls the debug logging of newly created loggers. Set to true to enable it.
         */
        @JvmField
        var debugEnabled = false
    }
}
