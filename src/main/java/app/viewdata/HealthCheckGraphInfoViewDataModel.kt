package app.viewdata

import app.dialog.BaseViewDataModel

/**
 * A reference band of a graph: the assessment [value] for readings from [min] to [max].
 */
data class HealthCheckGraphInfoViewDataModel(
    val value: String?,
    val min: Float?,
    val max: Float?
) : BaseViewDataModel()
