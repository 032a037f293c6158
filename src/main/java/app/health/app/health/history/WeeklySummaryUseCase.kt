/*
 * Splits blood pressure data points into consecutive runs of seven distinct recording days and
 * produces one BloodPressureDetail per run, with rounded averages of value and second_value.
 * execute first collects the distinct local dates in input order. For each run it then gathers
 * every point falling on one of those days, drops points missing a reading, averages the rest and
 * labels the run with a date range. A null or empty list yields an error flow; otherwise the
 * result is emitted once as a BloodPressureViewDataModel.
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
import app.media.DateTimeUtils
import app.usecase.BaseUseCase
import app.viewdata.BloodPressureDetail
import app.viewdata.BloodPressureViewDataModel
import app.dialog.BaseViewDataModel
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import kotlin.math.roundToInt

class WeeklySummaryUseCase(
    dispatcher: CoroutineDispatcher,
    private val context: Context
) : BaseUseCase<List<AppDataPoint>?, BaseViewDataModel>(dispatcher) {

    override fun execute(bloodPressureList: List<AppDataPoint>?): Flow<BaseViewDataModel> {
        if (bloodPressureList.isNullOrEmpty()) {
            return errorFlow(
                ApiError.ErrorResult(context.getString(R.string.error_unknown), -1)
            )
        }

        val result = mutableListOf<BloodPressureDetail>()

        // Dates keep their order of first appearance with no sorting, so runs follow input order
        // rather than calendar weeks.
        val taken = mutableListOf<LocalDate>()
        //distinct date from data point
        for(item in bloodPressureList) {
            item.startTime.toLocalDateTime()?.toLocalDate()?.let {
                if(! taken.contains(it)) {
                    taken.add(it)
                }
            }
        }
        // Steps through the date list in strides of seven. With 10 distinct dates, progression is
        // 0 and then 7, and the second run covers only three dates. If no start time converts,
        // taken is empty and no detail is produced.
        for(progression in 0 .. taken.size -1 step 7){
            val tempTakenList = mutableListOf<AppDataPoint>()
            //i is the progress of loop
            for ( i in 0 .. 6){
                val currentTaken = i + progression
                // Guards the last, shorter run against indexing past the end of taken.
                if(taken.size > currentTaken){
                    val matchedTakenDataOfTheDay = mutableListOf<AppDataPoint>()
                    // The whole input is rescanned for each date, so every point recorded on that
                    // day is gathered.
                    for(data in bloodPressureList){
                        val date = data.startTime.toLocalDateTime()
                            ?.toLocalDate()
                        if(date == taken[currentTaken]){
                            matchedTakenDataOfTheDay.add(data)
                        }
                    }
                    if(matchedTakenDataOfTheDay.isNotEmpty()) {
                        tempTakenList.addAll(matchedTakenDataOfTheDay)
                    }
                }
            }

            // The label spans from six days before the run's first date up to that date, whatever
            // dates the run actually holds.
            val startDate = taken[progression].minusDays(6)

            val validBpData = tempTakenList
                .filter {
                    it.getValueOrDefault(
                        "value",
                        -1f
                    ) >= 0f &&
                            it.getValueOrDefault(
                                "second_value",
                                -1f
                            ) >= 0f
                }

            // Averages are taken per data point, not per day, so a day with three readings weighs
            // three times as much as a day with one. Both stay -1 when no point passes the filter.
            var bpSystolicAverage = -1
            var bpDiastolicAverage = -1
            if (validBpData.isNotEmpty()) {
                // The 0f default is never reached here, because the filter already required both
                // fields to be at least zero.
                bpSystolicAverage = (validBpData.map { bpTakenData ->
                    bpTakenData.getValueOrDefault("value", 0f)
                }.sum() / validBpData.size).roundToInt()

                bpDiastolicAverage = (validBpData.map { bpTakenData ->
                    bpTakenData.getValueOrDefault("second_value", 0f)
                }.sum() / validBpData.size).roundToInt()
            }

            val displayDate = String.format(
                context.getString(R.string.time_period_by_six_month),
                DateTimeUtils.formatDateTime(
                    startDate.atStartOfDay().takeIf {
                        // When isAfterEpoch rejects the start, DateTimeUtils.epochDateTime() is
                        // shown instead.
                        DateTimeUtils.isAfterEpoch(it)
                    }?.let {
                        startDate.atStartOfDay()
                    } ?: DateTimeUtils.epochDateTime(),
                    "yyyy/M/d"
                ), DateTimeUtils.formatDate(
                    taken[progression],
                    "yyyy/M/d"
                )
            )

            // An empty string marks a run with no valid reading, the same rule the monthly summary
            // uses.
            val displayedBpAverage = if(bpSystolicAverage < 0 || bpDiastolicAverage < 0){
               ""
            } else{
                String.format("%d/%d", bpSystolicAverage, bpDiastolicAverage)
            }
            result.add(
                BloodPressureDetail(
                    displayDate,
                    displayedBpAverage,
                    taken[progression],
                    bpSystolicAverage,
                    bpDiastolicAverage))
        }

        return singleValueFlow(BloodPressureViewDataModel(result))
    }
}

// null when the epoch seconds can't be converted to a local date-time
private fun Long.toLocalDateTime(): LocalDateTime? =
    try {
        LocalDateTime.ofInstant(Instant.ofEpochSecond(this), ZoneId.systemDefault())
    } catch (e: Exception) {
        null
    }
