/*
 * Collapses blood-pressure data points into one row per calendar day in the system default zone.
 * Each row averages that day's systolic ("value") and diastolic ("second_value") readings, and the
 * result is emitted as a single-value flow. Rows keep the order in which each day first appears in
 * the input. Null or empty input instead emits an error flow with the unknown-error string and
 * code -1.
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
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

class DailyHistoryMapper(dispatcher: CoroutineDispatcher, private val context: Context)
	: BaseUseCase<List<AppDataPoint>?, BloodPressureViewDataModel>(dispatcher) {

	override fun execute(argument: List<AppDataPoint>?): Flow<BloodPressureViewDataModel> {
		return if (argument != null && argument.isNotEmpty()) {
			// This records the days that already have a row. Only the first point of each day
			// builds a row, and later points of that day return null.
			val seenKeys = mutableListOf<LocalDate>()
			val data = argument.mapNotNull { point ->
				val start = point.startTime
				// startTime is in epoch seconds. A conversion that throws drops the point.
				val startTime = try {
					LocalDateTime.ofInstant(
						Instant.ofEpochSecond(start),
						ZoneId.systemDefault()
					)
				} catch (e: Exception) {
					null
				}
				return@mapNotNull if (startTime != null) {

					val localDate = startTime.toLocalDate()

					// One entry per day, averaging that day's valid readings
					if (seenKeys.contains(localDate)) {
						return@mapNotNull null
					}
					seenKeys.add(localDate)


					// The whole input is rescanned for each new day. A point counts only if both
					// readings are present and non-negative, since missing ones default to -1.
					val items = argument.filter { point ->
						val currentStart = point.startTime
						val currentStartTime = try {
							LocalDateTime.ofInstant(
								Instant.ofEpochSecond(currentStart),
								ZoneId.systemDefault()
							)
						} catch (e: Exception) {
							null
						}
						return@filter if (currentStartTime != null) {
							currentStartTime.toLocalDate() == localDate
									&& point.getValueOrDefault("value", -1f) >= 0
									&& point.getValueOrDefault("second_value", -1f) >= 0
						} else
							false
					}
					// For example, readings 120/80 and 131/85 give 251/2 = 125.5, which rounds to
					// 126, and 165/2 = 82.5, which rounds to 83, so the label is "126/83". A day
					// with no valid readings gets -1 and an empty label.
					val systolic = if (items.isNotEmpty()) {
						items.map { it.getValueOrDefault("value", 0f) }.sum()
							.div(items.count())
							.roundToInt()
					} else
						-1
					val diastolic = if (items.isNotEmpty()) {
						items.map { it.getValueOrDefault("second_value", 0f) }.sum()
							.div(items.count())
							.roundToInt()
					} else
						-1
					BloodPressureDetail(
						try {
							// The date label uses the first point's time with a Japanese weekday
							// name. Formatting errors give an empty label.
							val formatter = DateTimeFormatter.ofPattern(
								"yyyy/M/d (E)",
								Locale.JAPAN
							)
							startTime.format(formatter)
						} catch (e: Exception) {
							""
						},
						if (systolic >= 0 && diastolic >= 0) "%d/%d".format(
							systolic,
							diastolic
						) else "",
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
