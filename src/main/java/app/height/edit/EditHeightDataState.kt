/*
 * Editor state whose registerTime the pickers read as epoch seconds; every field defaults to null.
 */
package app.height.edit

data class EditHeightState(
    val id: String? = null,
    val registerTime: Long? = null,
    val height: Float? = null
)
