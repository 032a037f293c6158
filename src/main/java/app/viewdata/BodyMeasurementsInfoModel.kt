/*
 * Pairs a date string with a mutable float value, defaulting to empty and zero.
 */
package app.viewdata

data class BodyMeasurementsInfoModel(
    val date: String = "",
    var value: Float = 0f
)
