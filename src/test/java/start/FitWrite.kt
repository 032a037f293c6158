package start

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.data.HealthDataTypes
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.concurrent.TimeUnit

/**
 * The step `fit:<type>=<value>[,<value>...][@<from>[..<to>]][/manual]`: another app on the device
 * writes one data point to Google Fit for the device's account, through the Fit history client.
 * <type> is a Fit data type name with or without "com.google." (step_count.delta, distance.delta,
 * calories.expended, heart_rate.bpm, weight, height, body.fat.percentage, activity.segment,
 * blood_pressure...); the values fill the type's fields in order (an activity by its name, e.g.
 * walking). A time is `now`, `-<n>d|h|m` before now, or a local date-time (2025-01-31T08:00); no
 * time is now. `/manual` writes it as entered by hand in that app (stream user_input).
 */
object FitWrite {
    private const val APP = "com.example.fitrecorder"

    fun insert(context: Context, arg: String) {
        val manual = arg.endsWith("/manual")
        val (name, rest) = arg.removeSuffix("/manual").split('=', limit = 2)
        val type = (DataType::class.java.fields + HealthDataTypes::class.java.fields).map { it.get(null) }
            .filterIsInstance<DataType>().firstOrNull { it.name == name || it.name == "com.google.$name" }
            ?: error("no Fit data type $name")
        val times = rest.substringAfter('@', "now").split("..").map(::time)
        val source = DataSource.Builder().setDataType(type).setType(DataSource.TYPE_RAW).setAppPackageName(APP)
            .setStreamName(if (manual) "user_input" else "").build()
        val point = DataPoint.builder(source).setTimeInterval(times.first(), times.last(), TimeUnit.MILLISECONDS)
        rest.substringBefore('@').split(',').zip(type.fields).forEach { (value, field) ->
            when {
                field == Field.FIELD_ACTIVITY && value.toIntOrNull() == null -> point.setActivityField(field, value)
                field.format == Field.FORMAT_INT32 -> point.setField(field, value.toInt())
                else -> point.setField(field, value.toFloat())
            }
        }
        val account = GoogleSignInAccount.zaa("1000001", null, PlayServicesSignIn.EMAIL, null, null, null, null,
            Long.MAX_VALUE / 1000, "1000001", setOf(Scope(type.writeScope)))
        val task = Fitness.getHistoryClient(context, account).insertData(DataSet.builder(source).add(point.build()).build())
        check(task.isSuccessful) { "Fit refused the write: ${task.exception}" } // the stand-in answers at once
        println("Fit: $APP wrote $type ${rest.substringBefore('@')} at ${times.joinToString("..") { java.util.Date(it).toString() }}")
    }

    private fun time(text: String): Long {
        val now = System.currentTimeMillis()
        val unit = mapOf('d' to TimeUnit.DAYS, 'h' to TimeUnit.HOURS, 'm' to TimeUnit.MINUTES)
        return when {
            text == "now" -> now
            text.startsWith("-") -> now - unit.getValue(text.last()).toMillis(text.drop(1).dropLast(1).toLong())
            else -> LocalDateTime.parse(text).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        }
    }
}
