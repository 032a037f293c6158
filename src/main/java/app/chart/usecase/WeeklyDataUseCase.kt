/*
 * Sums daily active-energy values into seven-day groups for a BrimeRiaSummary, emitted as a
 * single-value flow. Values are read newest first: group k covers indices 7k to 7k+6. Each group
 * is labelled with a range from endDate minus 7k+6 days to endDate minus 7k days, filled into the
 * time_period_by_six_month string. A final short group sums only the values present. Null or empty
 * input yields the unknown-error flow with code -1.
 */
package app.chart.usecase

import android.content.Context
import app.flow.errorFlow
import app.flow.singleValueFlow
import app.error.ApiError
import app.usecase.BaseUseCase
import app.media.DateTimeUtils
import jp.co.valvilio.health.android.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.CoroutineDispatcher
import app.viewdata.ActiveBrimeRiaViewDataModel
import app.viewdata.ActiveEnergyParams
import app.viewdata.BrimeRiaSummary

class WeeklyDataUseCase(
    dispatcher: CoroutineDispatcher,
    val context: Context
) : BaseUseCase<ActiveEnergyParams?, Any?>(dispatcher) {
    override fun execute(params: ActiveEnergyParams?): Flow<Any?> {
        params?.activeEnergy?.let { activeEnergyList ->
            if (activeEnergyList.isNotEmpty()) {
                val result = BrimeRiaSummary().apply {
                    minEnergy = activeEnergyList.first()
                    maxEnergy = activeEnergyList.last()
                    currentEnergy = activeEnergyList.average().toInt()
                }
                val activeBrimeRiaViewDataList = arrayListOf<ActiveBrimeRiaViewDataModel>()
                var dateTime = params.endDate
                // With 10 values, the loop runs for i = 0 and i = 7, making two rows: the sum of
                // indices 0 to 6 and the sum of indices 7 to 9.
                for (i in activeEnergyList.indices step 7) {
                    val activeBrimeRia = ActiveBrimeRiaViewDataModel()
                    for (j in 0 until 7) {
                        val index = i + j
                        if (index < activeEnergyList.size) {
                            activeBrimeRia.activeEnergyValue += activeEnergyList[index]
                        }
                    }
                    val endDateString = DateTimeUtils.formatDateTime(dateTime, "yyyy/M/d")
                    // A start that DateTimeUtils.isValid rejects is replaced by
                    // DateTimeUtils.epochDateTime().
                    val tempStartDate = dateTime.minusDays(6).let {
                        // When the week's start fails isAfterEpoch, the label starts at
                        // epochDateTime() while its end stays at dateTime.
                        if (DateTimeUtils.isAfterEpoch(it))
                            it
                        else
                            DateTimeUtils.epochDateTime()
                    }
                    val startDateString = DateTimeUtils.formatDateTime(tempStartDate, "yyyy/M/d")
                    activeBrimeRia.activeEnergyDate = String.format(
                        context.getString(R.string.time_period_by_six_month),
                        startDateString,
                        endDateString
                    )
                    // Moving the end back seven days keeps each label aligned with the seven
                    // indices that the next group sums.
                    dateTime = dateTime.minusDays(7)
                    activeBrimeRiaViewDataList.add(activeBrimeRia)
                }
                result.activeEnergyDetails = activeBrimeRiaViewDataList
                return singleValueFlow(result)
            }
        }

        return errorFlow(ApiError.ErrorResult(context.getString(R.string.error_unknown), -1))
    }
}
