/*
 * Immutable form state for one weight entry; both fields start unset as null.
 */
package addweight

data class AddWeightDataState(
    val registerTime: Long? = null,
    val weight: Float? = null
)
