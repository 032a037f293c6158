/*
 * Holds the data points shown by the daily sleep-time detail, empty by default.
 */
package app.sleeptime.detail

import app.data.health.DataPointViewDataModel

data class DailyDetailSleepTimeDataState(val dataPoints:List<DataPointViewDataModel> = emptyList())
