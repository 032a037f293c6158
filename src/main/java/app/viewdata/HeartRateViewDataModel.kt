/*
 * A mutable heart-rate summary of highest, lowest and average values plus detail rows, defaulting
 * to zero and empty.
 */
package app.viewdata

import app.dialog.BaseViewDataModel

data class HeartRateViewDataModel(var highest: Int = 0,
                                  var lowest: Int = 0,
                                  var average: Int = 0,
                                  var listHeartRateDetail: List<HeartRateDetail> = listOf()) : BaseViewDataModel()
