/*
 * Maps each blood-pressure data point to its own row, with no grouping by day, in input order.
 * Each row carries an "H:mm" time label, a "systolic/diastolic" label, the hour of day as a
 * fraction, and the local date. Points whose epoch-second start time cannot be converted are
 * dropped. Null or empty input emits an error flow with the unknown-error string and code -1.
 */
package app.health.history

import android.content.Context
import app.data.health.AppDataPoint
import app.viewdata.BloodPressureDetail
import app.viewdata.BloodPressureViewDataModel
import app.error.ApiError
import app.usecase.BaseUseCase
import app.flow.errorFlow
import app.flow.singleValueFlow
import jp.co.valvilio.health.android.R
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

class HourlyHistoryMapper(dispatcher: CoroutineDispatcher, private val context: Context) :
	BaseUseCase<List<AppDataPoint>?, BloodPressureViewDataModel>(dispatcher) {
	override fun execute(argument: List<AppDataPoint>?): Flow<BloodPressureViewDataModel> {
		return if (argument != null && argument.isNotEmpty()) {
			val data = argument.mapNotNull { point ->
				val start = point.startTime
				val startTime = try {
					LocalDateTime.ofInstant(
						Instant.ofEpochSecond(start),
						ZoneId.systemDefault()
					)
				} catch (e: Exception) {
					null
				}
				return@mapNotNull if (startTime != null) {
					// A missing reading defaults to -1. A value below -0.5 rounds negative, which
					// leaves the pressure label empty while the row is still kept.
					val systolic = point.getValueOrDefault("value", -1f).roundToInt()
					val diastolic = point.getValueOrDefault("second_value", -1f).roundToInt()
					// Time of day in hours
					val y = startTime.toLocalTime().toSecondOfDay() / 3600f
					// For example, 14:30:00 gives 52200 / 3600 = 14.5, so y runs from 0 up to just
					// under 24.
					BloodPressureDetail(
						try {
							val formatter = DateTimeFormatter.ofPattern("H:mm", Locale.JAPAN)
							startTime.format(formatter)
						} catch (e: Exception) {
							""
						},
						if (systolic >= 0 && diastolic >= 0) "%d/%d".format(
							systolic,
							diastolic
						) else "",
						y,
						startTime.toLocalDate(),
						systolic,
						diastolic
					)
				} else
					null
			}
			singleValueFlow(BloodPressureViewDataModel(data.toMutableList()))
		} else
			errorFlow(ApiError.ErrorResult(context.getString(R.string.error_unknown), -1))
	}
}
