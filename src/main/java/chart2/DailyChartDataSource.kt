/*
 * Turns a list of daily body measurement values into a view model with one dated entry per value.
 * Index 0 is dated endDate, and each later index is one day earlier, so the entries run newest
 * first. The highest and lowest values are then taken from the built list, and the result is
 * emitted as a single-value flow. A null input or an empty list produces an error flow instead.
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
import java.time.format.DateTimeFormatter
import java.util.Locale
import jp.co.valvilio.health.android.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.CoroutineDispatcher

class DailyChartDataSource(
    dispatcher: CoroutineDispatcher,
    private val appContext: Context
) : BaseUseCase<Any, BodyMeasurementsViewDataModel>(dispatcher) {
    
    override fun execute(input: Any?): Flow<BodyMeasurementsViewDataModel> {
        // A null input passes the cast and ends in the error flow. A non-null input of another
        // type makes the cast throw.
        val dataRef = (input as BodyMeasurementsParam?)
        
        dataRef?.let { it ->
            if (it.returnBodyMeasurementsList.isNotEmpty()) {
                val infoList: ArrayList<BodyMeasurementsInfoModel> = ArrayList()
                for (item in it.returnBodyMeasurementsList.withIndex()) {
                    // For example, index 2 is dated two days before endDate.
                    val dateRef = it.endDate.minusDays(item.index.toLong())
                    // If formatting fails, the entry keeps an empty date label instead of aborting
                    // the whole list.
                    val dateStr = try {
                        dateRef.format(
                            DateTimeFormatter.ofPattern("yyyy/M/d (E)", Locale.JAPAN)
                        )
                    } catch (e: Exception) {
                        ""
                    }
                    infoList.add(
                        BodyMeasurementsInfoModel(
                            date = dateStr,
                            value = item.value
                        )
                    )
                }
                
                val data = BodyMeasurementsViewDataModel()
                data.listBodyMeasurements = infoList
                // Only strictly positive values count here. For example, [0, -1, 5.5, 3] gives
                // 5.5, and a list with no positive value falls back to 0.
                data.highestValue = infoList
                    .filter { model -> model.value > 0f }
                    .maxOfOrNull { r1 -> r1.value } ?: 0f
                // Zero counts here but negatives do not, so [0, -1, 5.5, 3] gives 0. An
                // all-negative list also falls back to 0.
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
