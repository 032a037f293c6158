/*
 * Groups a run of daily active-energy values into per-month totals for a BrimeRiaSummary, emitted
 * as a single-value flow. It first builds one zero-valued bucket per calendar month covering the
 * span. It then dates each value as endDate minus its index in days and adds the value to the
 * bucket whose "yyyy/M" label matches. Buckets are built oldest first and reversed at the end, so
 * the newest month comes first in activeEnergyDetails. Null or empty input yields the
 * unknown-error flow with code -1.
 */
package app.chart.usecase

import android.content.Context
import app.flow.errorFlow
import app.flow.singleValueFlow
import app.error.ApiError
import app.usecase.BaseUseCase
import jp.co.valvilio.health.android.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.CoroutineDispatcher
import app.viewdata.ActiveBrimeRiaViewDataModel
import app.viewdata.ActiveEnergyParams
import app.viewdata.BrimeRiaSummary
import java.time.format.DateTimeFormatter
import java.util.Locale

class MonthlyDataUseCase(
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

                // One entry per month between the first day and the end date
                var dateTime = params.endDate.minusDays((activeEnergyList.size - 1).toLong()).withDayOfMonth(1)
                val endDate = params.endDate
                // Buckets start at the first of the oldest day's month (endDate minus size-1 days)
                // and step one month while not after endDate, so every month from the oldest day
                // through endDate gets one bucket. A single entry gives one bucket.
                while (!dateTime.isAfter(endDate)) {
                    val date = try {
                        // Bucket labels and the labels built in the second pass use the same
                        // pattern and locale; matching depends on that, since buckets are found by
                        // string equality.
                        dateTime.format(DateTimeFormatter.ofPattern("yyyy/M", Locale.getDefault()))
                    } catch (e: Exception) {
                        ""
                    }
                    activeBrimeRiaViewDataList.add(
                        ActiveBrimeRiaViewDataModel(
                            activeEnergyDate = date,
                            activeEnergyValue = 0
                        )
                    )
                    dateTime = dateTime.plusMonths(1)
                }
                if (activeBrimeRiaViewDataList.isNotEmpty()) {
                    activeEnergyList.forEachIndexed { index: Int, activeEnergy: Int ->
                        val itemDateTime = params.endDate.minusDays(index.toLong())
                        val date = try {
                            // With 20 values ending on the 5th of a month, indices 0 to 4 fall in
                            // that month and indices 5 to 19 fall in the previous month, giving
                            // two non-zero buckets.
                            itemDateTime.format(DateTimeFormatter.ofPattern("yyyy/M", Locale.getDefault()))
                        } catch (e: Exception) {
                            ""
                        }
                        // A value whose label matches no bucket is skipped by the null-safe apply,
                        // so it adds to no total.
                        activeBrimeRiaViewDataList.find {
                            it.activeEnergyDate == date
                        }?.apply { activeEnergyValue += activeEnergy }
                    }
                }

                // Reversing puts the newest month first, matching the newest-first order of the
                // input list.
                result.activeEnergyDetails = activeBrimeRiaViewDataList.reversed()
                return singleValueFlow(result)
            }
        }

        return errorFlow(ApiError.ErrorResult(context.getString(R.string.error_unknown), -1))
    }
}
