package net.dorveza

/**
 * What a use case reports on its result stream; BaseViewModel forwards only [Success] values.
 */
sealed class RedirectEvent {
    data class Success(val value: Boolean?) : RedirectEvent()
}
