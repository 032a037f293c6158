/*
 * Converts health readings from the Google Fit SDK and from backend responses into one
 * AppDataPoint shape, then merges and combines the resulting lists. The extract functions walk SDK
 * read responses. They turn each point's fields into string-keyed maps through pointFields and tag
 * each point with a name from dataTypeName. toDataPoints and toHealthcareDataPoints do the same
 * for backend records. mergeAll interleaves several lists through mergeSorted, and
 * combineHeightWeight pairs weights with heights to derive BMI through calculateBmi. The object
 * holds no state.
 */
package app.viewdata

import app.data.repo.DurationComparator
import app.data.repo.FallbackDurationComparator
import app.data.repo.RankComparator
import app.health.model.AppDataPoint
import app.health.model.AppDataSource
import app.health.model.DataTop
import app.health.model.HealthIndex
import api.response.GetDataDetailResponse
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.data.HealthDataTypes
import com.google.android.gms.fitness.data.HealthFields
import com.google.android.gms.fitness.data.Session
import com.google.android.gms.fitness.result.DataReadResponse
import com.google.android.gms.fitness.result.SessionReadResponse
import java.util.concurrent.TimeUnit

object FitnessDataMapper {

    // ── Merge logic ─────────────────────────────────────────────────────────────

    fun mergeAll(dataType: String, listDataPoints: List<List<AppDataPoint>>): List<AppDataPoint> {
        // An empty outer list gives an empty result.
        if (listDataPoints.isEmpty()) return emptyList()
        // Folds from the last list backwards: lists A, B, C give mergeSorted(mergeSorted(C, B),
        // A), so later lists always take the first argument and their points come first on fully
        // equal keys.
        var merge = listDataPoints[listDataPoints.size - 1]
        if (listDataPoints.size > 1) {
            for (i in listDataPoints.size - 2 downTo 0) {
                merge = mergeSorted(merge, listDataPoints[i], dataType)
            }
        }
        return merge
    }

    // Merges two lists ordered newest first; on equal keys the API point comes first.
    fun mergeSorted(apiDataPoints: List<AppDataPoint>, fitnessDataPoints: List<AppDataPoint>, dataType: String): List<AppDataPoint> {
        // If either side is empty, the other list itself is returned, not a new list.
        if (apiDataPoints.isEmpty()) return fitnessDataPoints
        if (fitnessDataPoints.isEmpty()) return apiDataPoints
        val result = mutableListOf<AppDataPoint>()
        var i = 0
        var j = 0
        // Each round appends the head with the larger key and advances only that side, so each
        // input must already be in descending key order for the output to be ordered.
        while (i < apiDataPoints.size && j < fitnessDataPoints.size) {
            val apiDp = apiDataPoints[i]
            val fitDp = fitnessDataPoints[j]
            // Sleep points, named by dataTypeName for TYPE_SLEEP_SEGMENT, compare by endTime and
            // then by startTime: with equal end times 500 and 500 and starts 100 (API) and 200
            // (fitness), the fitness point is added first.
            if (dataType == "sleep_time") {
                if (apiDp.endTime > fitDp.endTime) { result.add(apiDp); i++ }
                else if (apiDp.endTime < fitDp.endTime || apiDp.startTime < fitDp.startTime) { result.add(fitDp); j++ }
                else { result.add(apiDp); i++ }
            } else {
                // Other types compare only timestamp; a tie such as 300 against 300 appends the
                // API point and leaves the fitness point for the next round.
                if (apiDp.timestamp > fitDp.timestamp) { result.add(apiDp); i++ }
                else if (apiDp.timestamp >= fitDp.timestamp) { result.add(apiDp); i++ }
                else { result.add(fitDp); j++ }
            }
        }
        // Once one side runs out, the rest of the other is appended in its existing order.
        while (i < apiDataPoints.size) result.add(apiDataPoints[i++])
        while (j < fitnessDataPoints.size) result.add(fitnessDataPoints[j++])
        return result
    }

    fun calculateBmi(heightPoint: AppDataPoint, weightPoint: AppDataPoint): Map<String, Any>? {
        // Returns null when either reading lacks its field or holds something other than a Float;
        // heights are expected in centimetres, as pointFields stores them.
        val height = heightPoint.values["FIELD_HEIGHT"] as? Float ?: return null
        val weight = weightPoint.values["FIELD_WEIGHT"] as? Float ?: return null
        // Worked example: 170 cm and 65 kg give 1.7 m, 1.7 × 1.7 = 2.89 and 65 / 2.89 ≈ 22.5; a
        // height of zero or less yields a BMI of 0 instead of dividing by zero.
        val heightM = height / 100
        return mapOf("FIELD_HEIGHT" to height, "FIELD_WEIGHT" to weight, "FIELD_BMI" to if (height > 0) weight / (heightM * heightM) else 0f)
    }

    // ── Fitness SDK → AppDataPoint ──────────────────────────────────────────────

    fun extractDataSetPoints(response: DataReadResponse, dataType: DataType): ArrayList<AppDataPoint> {
        // Types not listed in dataTypeName get an empty name here.
        val dtName = dataTypeName(dataType)
        val result = ArrayList<AppDataPoint>()
        // Walks data sets last to first and, inside each, points last to first, so the output
        // reverses the order the response gives.
        repeat(response.dataSets.size) { i ->
            val dataSet = response.dataSets[response.dataSets.size - 1 - i]
            if (dataSet.dataType == dataType) {
                repeat(dataSet.dataPoints.size) { j ->
                    val dp = dataSet.dataPoints[dataSet.dataPoints.size - 1 - j]
                    // The flag is true when the original source's stream identifier contains
                    // user_input, and it is carried into the point's AppDataSource.
                    val isUserInput = dp.originalDataSource.streamIdentifier.contains("user_input")
                    // For DataType.TYPE_STEP_COUNT_DELTA only points whose source contains "user_input" are kept;
                    // other types keep every point.
                    if (dataType != DataType.TYPE_STEP_COUNT_DELTA || isUserInput) {
                        val fields = pointFields(dp)
                        // End time is read in nanoseconds and truncated to whole seconds, e.g.
                        // 90_500_000_000 ns becomes 90; it serves as id, timestamp and endTime, so
                        // two points ending in the same second share an id.
                        val sec = TimeUnit.SECONDS.convert(dp.getEndTime(TimeUnit.NANOSECONDS), TimeUnit.NANOSECONDS)
                        result.add(AppDataPoint(sec.toString(), dtName, fields, sec, dp.getStartTime(TimeUnit.SECONDS), TimeUnit.SECONDS.convert(dp.getEndTime(TimeUnit.NANOSECONDS), TimeUnit.NANOSECONDS), AppDataSource("googlefit", isUserInput)))
                    }
                }
            }
        }
        return result
    }

    /**
     * Applies the same conversion and step-count filter as extractDataSetPoints, but reads data
     * that a response holds in buckets rather than in top-level data sets.
     */
    fun extractBucketPoints(response: DataReadResponse, dataType: DataType): ArrayList<AppDataPoint> {
        val dtName = dataTypeName(dataType)
        val result = ArrayList<AppDataPoint>()
        val dataSets = mutableListOf<DataSet>()
        // Flattens every bucket's data sets in bucket order first, so the reversed walk below
        // yields the last bucket's points first.
        response.buckets.forEach { dataSets.addAll(it.dataSets) }
        repeat(dataSets.size) { i ->
            val dataSet = dataSets[dataSets.size - 1 - i]
            if (dataSet.dataType == dataType) {
                repeat(dataSet.dataPoints.size) { j ->
                    val dp = dataSet.dataPoints[dataSet.dataPoints.size - 1 - j]
                    val isUserInput = dp.originalDataSource.streamIdentifier.contains("user_input")
                    if (dataType != DataType.TYPE_STEP_COUNT_DELTA || isUserInput) {
                        val fields = pointFields(dp)
                        // Same truncation to seconds as above; points from different buckets that
                        // end in the same second get equal ids.
                        val sec = TimeUnit.SECONDS.convert(dp.getEndTime(TimeUnit.NANOSECONDS), TimeUnit.NANOSECONDS)
                        result.add(AppDataPoint(sec.toString(), dtName, fields, sec, dp.getStartTime(TimeUnit.SECONDS), TimeUnit.SECONDS.convert(dp.getEndTime(TimeUnit.NANOSECONDS), TimeUnit.NANOSECONDS), AppDataSource("googlefit", isUserInput)))
                    }
                }
            }
        }
        return result
    }

    fun extractSessionPoints(response: SessionReadResponse, dataType: DataType): ArrayList<AppDataPoint> {
        // Sessions are ordered by the two comparators before conversion, so the output follows
        // that order rather than the response's.
        val sessions = response.sessions.sortedWith(FallbackDurationComparator<Session>(DurationComparator<Session>()))
        val dtName = dataTypeName(dataType)
        val result = ArrayList<AppDataPoint>()
        sessions.forEach { session ->
            val startSec = session.getStartTime(TimeUnit.SECONDS)
            val endSec = session.getEndTime(TimeUnit.SECONDS)

            // Activity sessions without an active time are skipped; durations are in seconds.
            val fields = mutableMapOf<String, Any>()
            if (dataType == DataType.TYPE_ACTIVITY_SEGMENT) {
                val durationMs = if (session.hasActiveTime()) session.getActiveTime(TimeUnit.MILLISECONDS) else null
                // Active time arrives in milliseconds and is truncated to whole seconds, e.g.
                // 125_400 ms becomes 125.
                if (durationMs != null) fields["FIELD_DURATION"] = TimeUnit.SECONDS.convert(durationMs, TimeUnit.MILLISECONDS)
                else return@forEach
            } else {
                // Other session types use the span between start and end, e.g. start 1_000 and end
                // 4_600 seconds give a duration of 3_600.
                fields["FIELD_DURATION"] = endSec - startSec
            }
            // Check actual data set source for user_input
            val eventSet = response.getDataSet(session)
            // Only the first data set of the session is inspected; a session with no data sets
            // counts as not user input.
            val stardData = eventSet.firstOrNull()
            val isUserInput = stardData?.dataSource?.streamIdentifier?.contains("user_input") == true
            // Session points hold only FIELD_DURATION, and their id is the end second, so sessions
            // ending in the same second share an id.
            result.add(AppDataPoint(
                id = "${endSec}",
                dataType = dtName,
                values = fields,
                timestamp = endSec,
                startTime = startSec,
                endTime = endSec,
                dataSource = AppDataSource("googlefit", isUserInput),
            ))
        }
        return result
    }

    // ── API response (BE) → AppDataPoint ────────────────────────────────────────

    /** Combines height + weight → BMI */
    fun combineHeightWeight(heights: List<AppDataPoint>, weights: List<AppDataPoint>): List<AppDataPoint> {
        // If either list is empty, no pairing is possible.
        if (heights.isEmpty() || weights.isEmpty()) return emptyList()
        val result = mutableListOf<AppDataPoint>()
        for (w in weights) {
            // Picks the first height in list order whose timestamp is not after the weight's,
            // which is the latest earlier reading when heights are ordered newest first; weights
            // with no such height are dropped.
            val h = heights.firstOrNull { it.timestamp <= w.timestamp } ?: continue
            // Weights whose BMI cannot be computed are skipped too; each result is tagged
            // healthcare but keeps the weight's user-input flag.
            val fields = calculateBmi(h, w) ?: continue
            result.add(AppDataPoint.copyAsBmi(w, fields, AppDataSource("healthcare", w.dataSource.isUserInput)))
        }
        // The result is re-sorted with RankComparator rather than kept in weight order.
        return result.sortedWith(RankComparator<AppDataPoint>())
    }

    /** Converts GetDataDetailResponse indexes into separate height/weight AppDataPoint lists */
    fun heightAndWeight(response: GetDataDetailResponse): Pair<List<AppDataPoint>, List<AppDataPoint>> {
        // Both lists keep the backend order; pairing into BMI is done separately by
        // combineHeightWeight.
        val h = toDataPoints("height", response.heights)
        val w = toDataPoints("weight", response.weights)
        return Pair(h, w)
    }

    /** Converts BE HealthIndex list → AppDataPoint list */
    fun toDataPoints(type: String, indexes: List<HealthIndex>?): List<AppDataPoint> {
        // A null or empty list gives an empty result.
        if (indexes.isNullOrEmpty()) return emptyList()
        return indexes.map { idx ->
            val ts = idx.endActivityTime ?: idx.startActivityTime ?: idx.wakeUpTime ?: idx.startAsleepTime ?: idx.registerTime ?: 0L
            val st = idx.startActivityTime ?: idx.startAsleepTime ?: idx.registerTime ?: 0L
            val et = idx.endActivityTime ?: idx.wakeUpTime ?: idx.registerTime ?: 0L

            val fields = mutableMapOf<String, Any>()
            // The single value goes under a field chosen by type; for any other type, such as
            // steps, the value is dropped.
            idx.value?.let { v->
                val fieldName = when (type) {
                    "height" -> "FIELD_HEIGHT"; "weight" -> "FIELD_WEIGHT"
                    "fat_percentage" -> "FIELD_PERCENTAGE"; "bmi" -> "FIELD_BMI"; "heart_rate" -> "FIELD_BPM"
                    else -> null
                }
                if (fieldName != null) fields[fieldName] = v
            }
            // These optional fields are copied whenever present, whatever the type.
            idx.systolic?.let { fields["FIELD_BLOOD_PRESSURE_SYSTOLIC"] = it }
            idx.diastolic?.let { fields["FIELD_BLOOD_PRESSURE_DIASTOLIC"] = it }
            idx.distance?.let { fields["FIELD_DISTANCE"] = it }
            idx.kilocalories?.let { fields["FIELD_CALORIES"] = it }
            idx.activityType?.let { fields["FIELD_ACTIVITY"] = it }
            // Sleep times take precedence over activity times for the duration; the sleep example
            // above yields 400 - 100 = 300, in the same units as the timestamps.
            if (idx.startAsleepTime != null && idx.wakeUpTime != null) fields["FIELD_DURATION"] = idx.wakeUpTime!! - idx.startAsleepTime!!
            else if (idx.startActivityTime != null && idx.endActivityTime != null) fields["FIELD_DURATION"] = idx.endActivityTime!! - idx.startActivityTime!!

            // Missing ids fall back to the timestamp string, every backend point is flagged as
            // user input, and a missing sourceType becomes an empty string.
            AppDataPoint(
                id = idx.id ?: ts.toString(),
                dataType = type,
                values = fields,
                timestamp = ts,
                startTime = st,
                endTime = et,
                dataSource = AppDataSource(idx.sourceType ?: "", true),
            )
        }
    }

    /** Converts a healthcare DataTop → typed AppDataPoint list */
    fun toHealthcareDataPoints(dataTop: DataTop?, dataType: String): List<AppDataPoint> {
        // A null DataTop gives an empty list; one with no single value but a values list is
        // converted through toDataPoints instead.
        if (dataTop == null || dataTop.value == null) {
            return if (dataTop?.values != null) toDataPoints(dataType, dataTop.values) else emptyList()
        }
        val ts = dataTop.registerTime ?: 0L
        // The single-value form yields one point whose timestamp, start and end all equal
        // registerTime, or 0 when it is absent.
        val value = dataTop.value!!.toFloat()
        val fields = mutableMapOf<String, Any>()
        // Only height and weight get a field; any other type produces a point with empty values.
        when (dataType) {
            "height" -> fields["FIELD_HEIGHT"] = value
            "weight" -> fields["FIELD_WEIGHT"] = value
        }
        return listOf(AppDataPoint(ts.toString(), dataType, fields, ts, ts, ts, AppDataSource("healthcare", true)))
    }

    // ── Helpers ─────────────────────────────────────────────────────────────────

    fun dataTypeName(type: DataType): String = when {
        // These names tag every SDK point, and sleep_time is the key mergeSorted checks to compare
        // by end and start time; unmapped types return an empty string.
        type == DataType.TYPE_STEP_COUNT_DELTA -> "steps"
        type == DataType.TYPE_DISTANCE_DELTA -> "distance"
        type == DataType.TYPE_CALORIES_EXPENDED -> "active_energy_burned"
        type == DataType.TYPE_HEIGHT -> "height"
        type == DataType.TYPE_WEIGHT -> "weight"
        type == DataType.TYPE_BODY_FAT_PERCENTAGE -> "fat_percentage"
        type == DataType.TYPE_HEART_RATE_BPM -> "heart_rate"
        type == HealthDataTypes.TYPE_BLOOD_PRESSURE -> "blood_pressure"
        type == DataType.TYPE_SLEEP_SEGMENT -> "sleep_time"
        type == DataType.TYPE_ACTIVITY_SEGMENT -> "activity_duration"
        type == DataType.TYPE_MOVE_MINUTES -> "move_minutes"
        else -> ""
    }

    fun pointFields(dp: DataPoint): LinkedHashMap<String, Any> {
        val result = linkedMapOf<String, Any>()
        // Walks the data type's declared fields in order, so the LinkedHashMap keeps that order;
        // fields not matched below are skipped by return@forEach.
        dp.dataType.fields.forEach { field ->
            val (key, value) = when (field) {
                // Counts and durations are read as Int, and every other numeric field as Float.
                Field.FIELD_STEPS -> "FIELD_STEPS" to dp.getValue(field).asInt()
                Field.FIELD_DISTANCE -> "FIELD_DISTANCE" to dp.getValue(field).asFloat()
                Field.FIELD_CALORIES -> "FIELD_CALORIES" to dp.getValue(field).asFloat()
                Field.FIELD_DURATION -> "FIELD_DURATION" to dp.getValue(field).asInt()
                Field.FIELD_WEIGHT -> "FIELD_WEIGHT" to dp.getValue(field).asFloat()
                // Height is multiplied by 100, turning the SDK's metres into centimetres, e.g.
                // 1.75 becomes 175; calculateBmi divides by 100 again.
                Field.FIELD_HEIGHT -> "FIELD_HEIGHT" to (dp.getValue(field).asFloat() * 100)
                Field.FIELD_BPM -> "FIELD_BPM" to dp.getValue(field).asFloat()
                Field.FIELD_PERCENTAGE -> "FIELD_PERCENTAGE" to dp.getValue(field).asFloat()
                HealthFields.FIELD_BLOOD_PRESSURE_SYSTOLIC -> "FIELD_BLOOD_PRESSURE_SYSTOLIC" to dp.getValue(field).asFloat()
                HealthFields.FIELD_BLOOD_PRESSURE_DIASTOLIC -> "FIELD_BLOOD_PRESSURE_DIASTOLIC" to dp.getValue(field).asFloat()
                Field.FIELD_AVERAGE -> "FIELD_AVERAGE" to dp.getValue(field).asFloat()
                Field.FIELD_MAX -> "FIELD_MAX" to dp.getValue(field).asFloat()
                Field.FIELD_MIN -> "FIELD_MIN" to dp.getValue(field).asFloat()
                Field.FIELD_ACTIVITY -> {
                    // Values with no known activity become "unknown".
                    val name = dp.getValue(field).asActivity()
                    "FIELD_ACTIVITY" to name
                }
                else -> return@forEach
            }
            result[key] = value
        }
        return result
    }
}
