/*
 * Splits the daily values, newest first, into consecutive chunks of seven and produces one entry
 * per chunk. Each entry is labelled with the week's start and end dates through a string template.
 * Its value is the chunk's first non-negative value, or -1 if the chunk has none. Week i ends i*7
 * days before endDate and starts six days before that end. Highest and lowest are taken as in the
 * daily source, and a null or empty input yields an error flow.
 */
package chart2

import android.content.Context
import app.error.ApiError
import app.flow.errorFlow
import app.flow.singleValueFlow
import app.media.DateTimeUtils
import app.usecase.BaseUseCase
import app.viewdata.BodyMeasurementsInfoModel
import app.viewdata.BodyMeasurementsParam
import app.viewdata.BodyMeasurementsViewDataModel
import java.time.LocalDateTime
import jp.co.valvilio.health.android.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.CoroutineDispatcher

class WeeklyChartDataSource(
    dispatcher: CoroutineDispatcher,
    private val appContext: Context
) : BaseUseCase<Any, BodyMeasurementsViewDataModel>(dispatcher) {
    
    override fun execute(input: Any?): Flow<BodyMeasurementsViewDataModel> {
        val dataRef = (input as BodyMeasurementsParam?)
        
        dataRef?.let { it ->
            if (it.returnBodyMeasurementsList.isNotEmpty()) {
                val infoList: ArrayList<BodyMeasurementsInfoModel> = ArrayList()
                (0 until it.returnBodyMeasurementsList.size step 7).forEachIndexed { i, index ->
                    var dateEnd: LocalDateTime? = null
                    var dateStart: LocalDateTime? = null
                    // For i = 0, subtracting zero days also gives endDate. For example, i = 2 ends
                    // 14 days before endDate and starts 20 days before it.
                    if (i == 0) {
                        dateEnd = it.endDate
                        dateStart = dateEnd.minusDays(6)
                    } else {
                        dateEnd = it.endDate.minusDays((i * 7).toLong())
                        dateStart = dateEnd.minusDays(6)
                    }
                    // The template receives the start string and then the end string as its two
                    // format arguments.
                    val periodTemplate = appContext.getString(R.string.time_period_by_six_month)
                    // When DateTimeUtils.isAfterEpoch rejects the start,
                    // DateTimeUtils.epochDateTime() is shown in its place. The end date is not
                    // checked this way.
                    val dateStartStr = DateTimeUtils.formatDateTime(
                        if (DateTimeUtils.isAfterEpoch(dateStart)) dateStart else DateTimeUtils.epochDateTime(),
                        "yyyy/M/d"
                    )
                    val dateEndStr = DateTimeUtils.formatDateTime(dateEnd, "yyyy/M/d")
                    val timeStr = String.format(
                        periodTemplate,
                        dateStartStr, dateEndStr
                    )
                    // The entry starts at -1 so that a chunk without any non-negative value keeps
                    // the no-data marker.
                    val model = BodyMeasurementsInfoModel(
                        date = timeStr,
                        value = -1f
                    )
                    
                    // First non-negative value within the week
                    for (m in 0 until 7) {
                        // index equals i*7, the chunk's first position. With 10 values, the last
                        // chunk holds positions 7 to 9, and positions 10 to 13 fail the bound
                        // check on the next line.
                        val idx = index + m
                        // Because position 0 is the newest day, the first hit is the most recent
                        // non-negative value in that week.
                        if (idx < it.returnBodyMeasurementsList.size && it.returnBodyMeasurementsList[idx] >= 0) {
                            model.value = it.returnBodyMeasurementsList[idx]
                            break
                        }
                    }
                    
                    infoList.add(model)
                }
                
                val data = BodyMeasurementsViewDataModel()
                data.listBodyMeasurements = infoList
                data.highestValue = infoList
                    .filter { model -> model.value > 0f }
                    .maxOfOrNull { r1 -> r1.value } ?: 0f
                data.lowestValue = infoList
                    .filter { model -> model.value >= 0f }
                    .minOfOrNull { r1 -> r1.value } ?: 0f
                return singleValueFlow(data)
            }
        }
        // This is reached for a null input or an empty list, with code -1.
        return errorFlow(
            ApiError.ErrorResult(
                message = appContext.getString(R.string.error_unknown),
                code = -1
            )
        )
    }
}
