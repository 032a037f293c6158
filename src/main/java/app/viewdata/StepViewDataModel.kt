/*
 * Collects mutable step statistics (average, maximum, grand total and reachTheGoal) plus per-day
 * details, defaulting to zero and empty.
 */
package app.viewdata

import app.dialog.BaseViewDataModel

data class StepViewDataModel(
        var averagePerDay: Int = 0,
        var maximumPerDay: Int = 0,
        var grandTotal: Int = 0,
        var reachTheGoal: Int = 0,
        var listStepDetail: List<StepDetailViewDataModel> = emptyList()
) : BaseViewDataModel()
