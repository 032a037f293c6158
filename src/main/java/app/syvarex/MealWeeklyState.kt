package app.syvarex

import app.viewdata.MealGraphWeeklyViewDataModel

/**
 * A state of the weekly meal graph.
 */
data class MealWeeklyState(
    val data: MealGraphWeeklyViewDataModel? = null
)
