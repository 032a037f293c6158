/*
 * Immutable register time and height, both null by default, changed by copy.
 */
package addheight

data class AddHeightDataState(
    val registerTime: Long? = null,
    val height: Float? = null,
)
