package app.fitness3

import app.data.health.AppDataPoint
import app.data.health.DataSource
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.Field
import java.util.concurrent.TimeUnit

object FitnessDataMapper {

    /**
     * Turns Google Fit points into app points, times in seconds. One field is stored under
     * "value"; several fields (a summary's average, max and min) under their field names.
     */
    fun toRecords(points: List<DataPoint>, vararg fields: Field): List<AppDataPoint> = points.map { point ->
        val values = if (fields.size == 1) {
            mapOf("value" to floatOf(point, fields[0]))
        } else {
            fields.associate { it.name to floatOf(point, it) }
        }
        val source = point.originalDataSource
        val isUserInput = source.streamIdentifier.contains("user_input")
        AppDataPoint(
            data = values,
            timestamp = point.getTimestamp(TimeUnit.SECONDS),
            startTime = point.getStartTime(TimeUnit.SECONDS),
            endTime = point.getEndTime(TimeUnit.SECONDS),
            isUserInput = isUserInput,
            dataSource = DataSource(source.appPackageName.orEmpty(), isUserInput),
        )
    }

    private fun floatOf(point: DataPoint, field: Field): Float {
        val value = point.getValue(field)
        return if (field.format == Field.FORMAT_FLOAT) value.asFloat() else value.asInt().toFloat()
    }
}
