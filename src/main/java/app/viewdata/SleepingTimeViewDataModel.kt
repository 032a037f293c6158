/*
 * Holds sleeping-time detail rows of any type, empty by default.
 */
package app.viewdata

import app.dialog.BaseViewDataModel

data class SleepingTimeViewDataModel(var listSleepingTimeDetail: List<Any> = listOf()): BaseViewDataModel()
