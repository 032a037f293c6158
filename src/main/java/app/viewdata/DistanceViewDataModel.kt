/*
 * A mutable distance summary with average, maximum and cumulative values plus per-date detail
 * rows, all defaulting to zero or an empty list.
 */
package app.viewdata

import app.dialog.BaseViewDataModel

data class DistanceViewDataModel(var averageDistance: Float = 0f,
                                 var maximumDistance: Float = 0f,
                                 var cumulativeDistance: Float = 0f,
                                 var listDistanceDetail: List<DistanceDetailViewDataModel> = listOf()) : BaseViewDataModel()
