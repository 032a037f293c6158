/*
 * Pairs a date string with an integer value, defaulting to empty and zero.
 */
package app.viewdata

import app.dialog.BaseViewDataModel

data class AgeViewDataModel(val date: String = "", val value: Int = 0) : BaseViewDataModel()
