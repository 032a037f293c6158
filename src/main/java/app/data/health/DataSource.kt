package app.data.health

import app.dialog.BaseViewDataModel

/**
 * View version of [app.health.model.AppDataSource]: which app recorded a point, and whether the user typed it in.
 */
data class DataSource(
    val sourceType: String,
    val isUserInput: Boolean
) : BaseViewDataModel() {
    /** The device that recorded the point, when its source names one. */
    var device: Device? = null

    /** The key of the stream the point came from (e.g. "overlay_explicit_input_local" for typed-in values). */
    var sourceKey: String? = null

    class Device(val manufacturer: String, val model: String, val type: String)
}
