/*
 * Turns a list of daily active-energy values into a BrimeRiaSummary with one dated row per value,
 * emitted as a single-value flow. Entry index i is dated endDate minus i days, so the list is read
 * as newest first. A null params, a null list or an empty list instead gives an error flow
 * carrying the unknown-error string and code -1.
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

class DailyDataUseCase(
    dispatcher: CoroutineDispatcher,
    val context: Context
) : BaseUseCase<ActiveEnergyParams?, Any?>(dispatcher) {
    override fun execute(params: ActiveEnergyParams?): Flow<Any?> {
        params?.activeEnergy?.let { activeEnergyList ->
            if (activeEnergyList.isNotEmpty()) {
                // minEnergy and maxEnergy come from the first and last entries as given, so they
                // depend on list order. currentEnergy is the mean, cut to an Int.
                val result = BrimeRiaSummary().apply {
                    minEnergy = activeEnergyList.first()
                    maxEnergy = activeEnergyList.last()
                    currentEnergy = activeEnergyList.average().toInt()
                }
                val activeBrimeRiaViewDataList = arrayListOf<ActiveBrimeRiaViewDataModel>()
                activeEnergyList.forEachIndexed { index: Int, activeEnergy: Int ->
                    val dateTime = params.endDate.minusDays(index.toLong())
                    val date = try {
                        // A formatting failure leaves that row with an empty date instead of
                        // aborting the whole summary.
                        dateTime.format(DateTimeFormatter.ofPattern("yyyy/M/d (E)", Locale.JAPAN))
                    } catch (e: Exception) {
                        ""
                    }
                    activeBrimeRiaViewDataList.add(
                        ActiveBrimeRiaViewDataModel(
                            activeEnergyDate = date,
                            activeEnergyValue = activeEnergy
                        )
                    )
                }
                result.activeEnergyDetails = activeBrimeRiaViewDataList
                return singleValueFlow(result)
            }
        }

        return errorFlow(ApiError.ErrorResult(context.getString(R.string.error_unknown), -1))
    }
}
