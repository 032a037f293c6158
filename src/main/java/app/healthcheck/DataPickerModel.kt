package app.healthcheck

/**
 * Settings of a number picker.
 */
data class DataPickerModel @JvmOverloads constructor(
    val title: String,
    val unit: String,
    val hasDecimalPart: Boolean,
    val includeDecimalPart: Boolean = false,
    val minValue: Int,
    val maxValue: Int,
    val defaultValue: Float,
    val dataType: String
)
