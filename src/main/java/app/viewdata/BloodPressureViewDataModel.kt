/*
 * Wraps a list of blood pressure entries as view data, empty by default.
 */
package app.viewdata

import app.dialog.BaseViewDataModel

data class BloodPressureViewDataModel(val listBloodPressureDetail: List<BloodPressureDetail> = emptyList()) :
    BaseViewDataModel()
