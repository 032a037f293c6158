/*
 * Groups daily values into one entry per calendar month, from the month of the oldest day through
 * the month of endDate. Each value is first keyed by its date in a map. A month cursor then walks
 * forward from the oldest date and picks, for each month, the value of the latest day that has a
 * non-negative value, or -1 if there is none. The finished list is reversed so the newest month
 * comes first. Highest and lowest are computed as in the daily source, and a null or empty input
 * yields an error flow.
 */
package chart2

import android.content.Context
import app.error.ApiError
import app.flow.errorFlow
import app.flow.singleValueFlow
import app.usecase.BaseUseCase
import app.viewdata.BodyMeasurementsInfoModel
import app.viewdata.BodyMeasurementsParam
import app.viewdata.BodyMeasurementsViewDataModel
import java.time.LocalDateTime
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale
import jp.co.valvilio.health.android.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.CoroutineDispatcher

class MonthlyChartDataSource(
    dispatcher: CoroutineDispatcher,
    private val appContext: Context
) : BaseUseCase<Any, BodyMeasurementsViewDataModel>(dispatcher) {
    
    override fun execute(input: Any?): Flow<BodyMeasurementsViewDataModel> {
        val dataRef = (input as BodyMeasurementsParam?)
        
        dataRef?.let { it ->
            if (it.returnBodyMeasurementsList.isNotEmpty()) {
                val infoList: ArrayList<BodyMeasurementsInfoModel> = ArrayList()
                val endDate = it.endDate
                // A list of n values covers endDate back n-1 days. For example, 45 values put
                // startDate 44 days before endDate.
                var startDate = endDate.minusDays((it.returnBodyMeasurementsList.size - 1).toLong())
                // Keys keep endDate's time of day. Distinct indexes give distinct days, so no
                // value overwrites another.
                val tempHashMap: HashMap<LocalDateTime, Float> = HashMap()
                it.returnBodyMeasurementsList.forEachIndexed { index: Int, value: Float ->
                    tempHashMap[endDate.minusDays(index.toLong())] = value
                }
                
                // One entry per month, stepping from the oldest day by whole months up to and
                // including the month of endDate. A single value makes startDate equal endDate, so
                // one entry is produced.
                while (!YearMonth.from(startDate).isAfter(YearMonth.from(endDate))) {
                    // The whole map is rescanned for each month. Negative values are dropped here,
                    // so a month holding only negatives falls through to -1.
                    val temp = tempHashMap.filter { entry ->
                            entry.key.monthValue == startDate.monthValue &&
                                    entry.key.year == startDate.year &&
                                    entry.value >= 0
                        }
                    // -1 marks a month with no usable value. Both the highest and lowest filters
                    // below exclude it.
                    var value = -1f
                    if (temp.isNotEmpty()) {
                        // Value of the latest recorded day in this month
                        val lastDate = temp.keys.reduce { acc: LocalDateTime, curr: LocalDateTime ->
                            if (acc > curr) acc else curr
                        }
                        // lastDate was taken from the map's keys, so getValue finds it.
                        value = tempHashMap.getValue(lastDate)
                    }
                    // The label shows only year and month. It uses the default locale, whereas the
                    // daily source fixes Locale.JAPAN.
                    val dateStr = try {
                        startDate
                            .format(
                                DateTimeFormatter.ofPattern("yyyy/M", Locale.getDefault())
                            )
                    } catch (e: Exception) {
                        ""
                    }
                    infoList.add(
                        BodyMeasurementsInfoModel(
                           date = dateStr,
                           value = value
                        )
                    )
                    // plusMonths clamps the day, so 31 January becomes the last day of February.
                    // Only the cursor's year and month are compared, so clamping never skips a
                    // month.
                    startDate = startDate.plusMonths(1)
                }
                
                val data = BodyMeasurementsViewDataModel()
                // Reversing puts the newest month first, matching the daily ordering. Highest and
                // lowest use the unreversed list, which gives the same result.
                data.listBodyMeasurements = infoList.reversed()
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
                appContext.getString(R.string.error_unknown),
                -1
            )
        )
    }
}
