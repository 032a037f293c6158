package app.dialog

import app.error.ApiError

/**
 * Base of the screens' view states. Subclasses override both values; the defaults mean not
 * loading and no error.
 */
open class Settings2(
    /** 使能 */
    open val isLoading: Boolean = false,
    /** 回调 */
    open val exception: ApiError? = null
)
