package a1

/** Argument checks of the authorization request builder. */
object d_2 {
    /** Fails with [message] when [value] is empty; null passes. */
    fun b(message: String, value: String?) {
        require(value == null || value.isNotEmpty()) { message }
    }
}
