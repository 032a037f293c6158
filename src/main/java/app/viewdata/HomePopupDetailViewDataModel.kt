/*
 * Identifies one home popup by its id and event name.
 */
package app.viewdata

import app.dialog.BaseViewDataModel

data class HomePopupDetailViewDataModel(val id: String, val eventName: String) : BaseViewDataModel()
