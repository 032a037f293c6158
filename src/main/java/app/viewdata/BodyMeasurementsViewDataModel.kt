/*
 * Holds a list of body measurements with their lowest and highest values.
 */
package app.viewdata

import app.dialog.BaseViewDataModel

data class BodyMeasurementsViewDataModel(
    var lowestValue: Float = 0f,
    var highestValue: Float = 0f,
    var listBodyMeasurements: List<BodyMeasurementsInfoModel> = listOf(),
) : BaseViewDataModel()
