package app.fragment.binding

import app.dialog.Settings2
import app.error.ApiError

/**
 * Holds the loading flag and error of the add-meal challenge detail screen, with hand-written
 * value equality over exactly those two properties.
 */
class AddMealChallengeDetailViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null
) : Settings2() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddMealChallengeDetailViewState) return false

        if (isLoading != other.isLoading) return false
        if (exception != other.exception) return false

        return true
    }

    override fun hashCode(): Int {
        var result = if (isLoading) 1 else 0
        // Consistent with equals: for isLoading true and a null exception the result is 31 * 1 + 0
        // = 31.
        result = 31 * result + (exception?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AddMealChallengeDetailViewState(isLoading=$isLoading, exception=$exception)"
    }
}
