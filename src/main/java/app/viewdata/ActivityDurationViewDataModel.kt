/*
 * View data holding a list of activity duration entries, empty by default.
 */
package app.viewdata

import app.data.health.ActivityDurationViewModelData
import app.dialog.BaseViewDataModel

data class ActivityDurationViewDataModel(
    val listActivityDurationViewModelData: List<ActivityDurationViewModelData> = emptyList()
) : BaseViewDataModel()
