/*
 * Groups blood pressure data points by the calendar month of their start time and turns each month
 * into one BloodPressureDetail with rounded average readings. execute builds a map from month key
 * to (value, second_value) pairs, averages each month's valid pairs and emits a single
 * BloodPressureViewDataModel. A null or empty list gets an error flow instead. The two private
 * extensions convert epoch seconds in the system zone and format dates, returning null or an empty
 * string rather than throwing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.health.history

import android.content.Context
import app.error.ApiError
import app.flow.errorFlow
import app.flow.singleValueFlow
import app.data.health.AppDataPoint
import jp.co.valvilio.health.android.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.CoroutineDispatcher
import app.usecase.BaseUseCase
import app.viewdata.BloodPressureDetail
import app.viewdata.BloodPressureViewDataModel
import app.dialog.BaseViewDataModel
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.roundToInt

class MonthlySummaryUseCase(
    dispatcher: CoroutineDispatcher,
    private val context: Context
    ): BaseUseCase<List<AppDataPoint>?, BaseViewDataModel>(dispatcher) {

    override fun execute(bpDataList: List<AppDataPoint>?): Flow<BaseViewDataModel>{

        // Null and empty input share one error path, with message code -1.
        val monthlyData = bpDataList?.takeIf { it.isNotEmpty() }?: return errorFlow(
            ApiError.ErrorResult(context.getString(R.string.error_unknown), -1)
        )

        // mutableMapOf keeps insertion order, so months appear in the result in the order they are
        // first met in the sorted list below.
        val data = mutableMapOf<String, MutableList<Pair<Float,Float>>>()
        for (bpData in monthlyData.sortedWith(DescendingKeyComparator<AppDataPoint>())) {
            bpData.startTime.toLocalDateTime()
                ?.let {
                    // The "yyyy/M" key has no zero padding, so March becomes a key ending in "/3".
                    // Points whose start time can't be converted are skipped and never reach the
                    // map.
                    val monthlySummaryDate = it.toLocalDate().formatToString("yyyy/M")
                    if(data.containsKey(monthlySummaryDate)){
                        data.get(monthlySummaryDate)?.let {
                            // A missing field is kept as -1f here, and the filter below drops that
                            // pair before averaging.
                            val bpSummaryThisMonth = Pair(
                                bpData.getValueOrDefault("value", -1f),
                                bpData.getValueOrDefault("second_value", -1f),
                            )
                            it.add(bpSummaryThisMonth)
                        }
                    }
                    else {
                        data[monthlySummaryDate] = mutableListOf<Pair<Float, Float>>().apply {
                            add(
                                Pair(
                                    bpData.getValueOrDefault("value", -1f),
                                    bpData.getValueOrDefault("second_value", -1f),
                                )
                            )
                        }
                    }
                }
        }

        val details = mutableListOf<BloodPressureDetail>()
        for(monthlySummaryDate in data.keys){
            //get average systolic and the diastolic of each month
            // -1 if the summary by month is empty or invalid
            var isInvalid = true
            val bpSystolicAverage:Int
            val bpDiastolicAverage:Int
            // Pairs with either reading below zero are dropped. For example, (120, 80), (-1, 75)
            // and (130, 90) leave two pairs.
            val bpSummaryThisMonth : MutableList<Pair<Float,Float>>?=
                data[monthlySummaryDate]
                ?.filter {
                    it.first >= 0f && it.second >=0f
                }
                ?.toMutableList()
            isInvalid = bpSummaryThisMonth.isNullOrEmpty()
            if(!isInvalid){
                // Continuing that example, (120 + 130) / 2 = 125 and (80 + 90) / 2 = 85, each
                // Float result rounded to the nearest Int.
                bpSystolicAverage = (bpSummaryThisMonth!!.map { it.first }.sum() / bpSummaryThisMonth.size).roundToInt()
                bpDiastolicAverage = (bpSummaryThisMonth.map { it.second }.sum() / bpSummaryThisMonth.size).roundToInt()
            } else{
                bpSystolicAverage = -1
                bpDiastolicAverage = -1
            }
            //get first date period when bp was recorded in this month.
            val firstDayOfMonth: Long? = monthlyData.find {
                // Searches the unsorted input, so the stored date comes from the first matching
                // point in input order. The match uses the same "yyyy/M" key as the grouping.
                val startDate = it.startTime.toLocalDateTime()?.toLocalDate()?.formatToString("yyyy/M")
                monthlySummaryDate == startDate
            }?.startTime


            firstDayOfMonth?.toLocalDateTime()
                ?.let {
                    val date = firstDayOfMonth.toLocalDateTime()?.run {
                        this.toLocalDate()
                    }
                    // A month whose pairs were all invalid keeps -1 averages and shows an empty
                    // string instead of text such as "125/85".
                    val displayedBpAverage = if(bpSystolicAverage < 0 || bpDiastolicAverage < 0){
                        ""
                    } else{
                        String.format("%d/%d", bpSystolicAverage, bpDiastolicAverage)
                    }
                   details.add(
                       BloodPressureDetail(
                           monthlySummaryDate,
                           displayedBpAverage,
                           date!!,
                           bpSystolicAverage,
                           bpDiastolicAverage)
                   )
                }
        }

        // The list is emitted even when every month is invalid; only null or empty input yields an
        // error.
        return singleValueFlow(BloodPressureViewDataModel(listBloodPressureDetail = details))
    }
}

// null when the epoch seconds can't be converted to a local date-time
private fun Long.toLocalDateTime(): LocalDateTime? =
    try {
        LocalDateTime.ofInstant(Instant.ofEpochSecond(this), ZoneId.systemDefault())
    } catch (e: Exception) {
        null
    }

// empty when the date can't be formatted with the pattern
private fun LocalDate.formatToString(pattern: String, locale: Locale = Locale.getDefault()): String =
    try {
        format(DateTimeFormatter.ofPattern(pattern, locale))
    } catch (e: Exception) {
        ""
    }
