/*
 * Holds the BMI data points that the daily detail list filters and shows.
 */
package app.ui.bmidetail

import app.data.health.DataPointViewDataModel

data class DailyDetailBMIDataState(
    val dataPoints: List<DataPointViewDataModel> = emptyList()
)
