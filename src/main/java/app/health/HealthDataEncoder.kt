/*
 * Turns lists of health metric series into request objects for one metric type, with one daily
 * entry per series holding a date, a value as text and the devices that supplied it.
 * aggregateRecords dates each series by the midpoint of its start and end epoch seconds, or by its
 * start date time when that fails. It then collects the device name and type of each point and
 * scales, sums or merges the value according to the type key. buildDeviceInfo builds a single
 * entry for today from the running device. The class is also a Glide Encoder that writes a
 * ByteBuffer to a file, and its companion functions keep no shared state.
 */
package app.health

import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import api.request.VitalActivityRequest
import app.data.health.ByLevelAscending
import app.data.health.MetricSeries
import app.data.health.SleepingTimeViewModelData
import app.health.model.HealthcareDevice
import app.health.model.VitalActivityDaily
import app.reflect.TypeInfo
import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Options
import com.bumptech.glide.util.ByteBufferUtil
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.reflect.KClass
import kotlin.reflect.KTypeProjection
import kotlin.reflect.javaType

/**
 * Glide calls encode with the decoded data; only ByteBuffer input is handled.
 */
class HealthDataEncoder : Encoder<Any> {
    companion object {
        const val TAG = "d1.c"

        @JvmStatic
        @RequiresApi(Build.VERSION_CODES.O)
        fun aggregateRecords(
            typeBase: String,
            dataList: List<MetricSeries>
        ): VitalActivityRequest {
            val dailyList = mutableListOf<VitalActivityDaily>()
            for (data in dataList) {
                var dateTime: LocalDateTime? = null
                data.startTime?.let {
                    val startTime: Long = it
                    val endTime = data.endTime
                    if (endTime != null) {
                        try {
                            // Integer midpoint, for example start 1000 and end 3001 give 2000
                            // seconds, read in the system zone; an out-of-range instant leaves
                            // dateTime null.
                            dateTime = LocalDateTime.ofInstant(
                                Instant.ofEpochSecond((startTime + endTime) / 2),
                                ZoneId.systemDefault()
                            )
                        } catch (e: Exception) {
                            // falls back to the start date time below
                        }
                    }
                }

                val trueDt = dateTime ?: data.startDateTime

                // A null trueDt gives a null date, and a formatting failure gives "", which stops
                // device collection below, so either way the series is skipped.
                val date: String? = trueDt?.let {
                    try {
                        it.format(
                            DateTimeFormatter.ofPattern(
                                "yyyy-MM-dd",
                                LocaleHelper.currentLocale()
                            )
                        )
                    } catch (e: Exception) {
                        ""
                    }
                }


                // Devices are gathered only for a usable date; a series with no points ends up
                // with null devices and is skipped.
                val devices  = if (date?.isNotEmpty() == true ) {
                    // 获取设备信息
                    // Use a LinkedHashSet to automatically handle duplicates
                    val deviceSet = mutableSetOf<HealthcareDevice>()
                    for (point in data.points) {
                        val originDS = point.dataSource
                        val deviceManufacturer = originDS?.device?.manufacturer ?: ""
                        val deviceModel = originDS?.device?.model ?: ""
                        val deviceType = originDS?.device?.type ?: ""
                        val overlayKey = originDS?.sourceKey

                        // With maker A and model B this gives "A B"; with only a model, the model;
                        // with neither, "manual" for the explicit-input source key and "others"
                        // otherwise; with only a maker, the maker.
                        val resolvedName = when {
                            deviceManufacturer.isNotEmpty() && deviceModel.isNotEmpty() -> "$deviceManufacturer $deviceModel"
                            deviceManufacturer.isEmpty() -> when {
                                deviceModel.isNotEmpty() -> deviceModel
                                overlayKey == "overlay_explicit_input_local" -> "manual"
                                else -> "others"
                            }
                            else -> deviceManufacturer
                        }

                        val resolvedType = deviceType.ifEmpty { "none" }

                        deviceSet.add(HealthcareDevice(resolvedName,resolvedType))
                    }

                 val finalDevices =  if (deviceSet.isNotEmpty()) deviceSet else null
                    finalDevices
                } else {
                    null
                }

                // Records without a date or without any device are skipped
                if (date == null || devices == null) continue

                // Stays 0f for type keys that no branch below handles.
                var value = 0f
                when (typeBase) {
                    "height" -> {
                        // The last value times 100, for example 1.75 becomes 175.0; anything under
                        // 1 is skipped.
                        value = data.lastValue * 100
                        if (value < 1f) continue
                    }
                    "weight" -> {
                        value = data.lastValue
                        // Weights under 1 are skipped.
                        if (value < 1f) continue
                    }
                    "high_heart_rate" -> {
                        value = data.max
                    }
                    "low_heart_rate" -> {
                        value = data.min
                    }
                    "blood_pressure_diastolic" -> {
                        // Reads "second_value" from the last point, defaulting to 0; with no
                        // points the value stays 0.
                        if (data.points.isNotEmpty()) {
                            val dataPoint =  data.points[data.points.size - 1]
                            val systolic: Float = dataPoint.getValueOrDefault("second_value", 0f)
                            value = systolic
                        }
                    }
                    "blood_pressure_systolic" -> {
                        value = data.lastValue
                    }
                    "bmi" -> {
                        value = data.lastValue
                    }
                    "body_fat" -> {
                        // For example 25 becomes 0.25; inputs above 100 give more than 1 and are
                        // skipped.
                        value = data.lastValue / 100
                        if (value > 1f ) continue
                    }
                    "steps" -> {
                        value = data.sum()
                    }
                    "active_energy_burned" -> {
                        value = data.sum()
                    }
                    "sleep" -> {
                        // For sleep, only SleepingTimeViewModelData series count; any other series
                        // is dropped.
                        if (data !is SleepingTimeViewModelData) continue
                        val dataPoints = data.dataPoints
                        if (dataPoints.isEmpty()) {
                            val sleepingTime = Duration.ZERO

                            value = sleepingTime.toMillis().toFloat() / (1000 * 60 * 60)
                        } else {
                            // The first sorted segment is counted in full, and each later segment
                            // adds only the part before the earliest start seen so far. Example:
                            // 22:00–06:00 gives 8h; 21:30–22:30 adds 30 min; 21:00–21:15 adds 15
                            // min; a segment starting at 23:00 adds nothing.
                            val sortedDataPoints = dataPoints.sortedWith(ByLevelAscending())
                            val startTime = try {
                                LocalDateTime.ofInstant(
                                    Instant.ofEpochSecond(sortedDataPoints.first().startTime),
                                    ZoneId.systemDefault())
                            } catch (e: Exception) {
                                null
                            }
                            val endTime = try {
                                LocalDateTime.ofInstant(
                                    Instant.ofEpochSecond(sortedDataPoints.first().endTime),
                                    ZoneId.systemDefault())
                            } catch (e: Exception) {
                                null
                            }
                           var sleepingTime = Duration.between(startTime, endTime)
                            var preStartTime = try {
                                LocalDateTime.ofInstant(
                                    Instant.ofEpochSecond(sortedDataPoints.first().startTime),
                                    ZoneId.systemDefault())
                            } catch (e: Exception) {
                                null
                            }

                            if (sortedDataPoints.count() > 1) {
                                for(i in 1.. sortedDataPoints.count()-1) {
                                    val comingDataPointPoint = sortedDataPoints[i]
                                    val curStartTime = try {
                                        LocalDateTime.ofInstant(
                                            Instant.ofEpochSecond(comingDataPointPoint.startTime),
                                            ZoneId.systemDefault())
                                    } catch (e: Exception) {
                                        null
                                    }
                                    val curEndTime = try {
                                        LocalDateTime.ofInstant(
                                            Instant.ofEpochSecond(comingDataPointPoint.endTime),
                                            ZoneId.systemDefault())
                                    } catch (e: Exception) {
                                        null
                                    }

                                    // Segments come latest end first, so one starting at or after the earliest start so far lies inside time already counted
                                    if (curStartTime?.isBefore(preStartTime) != true) continue
                                    // A segment running past the previous start only counts up to that start
                                    sleepingTime += if (curEndTime?.isAfter(preStartTime) == true) {
                                        Duration.between(curStartTime, preStartTime)
                                     } else {
                                        Duration.between(curStartTime, curEndTime)
                                    }

                                    preStartTime = curStartTime
                                }
                            }

                            // Milliseconds to hours, for example 31,500,000 ms / 3,600,000 = 8.75.
                            value = sleepingTime.toMillis().toFloat() / (1000 * 60 * 60)
                        }

                    }
                    "activity_duration" -> {
                        // The summed value divided by 60.
                        value = data.sum() / 60
                    }
                    "distance" -> {
                        // The summed value divided by 1000.
                        value = data.sum() / 1000
                    }
                }
                // The float is stored as text, for example "175.0". mutableSetOf keeps insertion
                // order, so devices appear in the order their points came.
                dailyList.add(VitalActivityDaily(date, "$value", devices.toList()))
            }
            return VitalActivityRequest(typeBase, dailyList)
        }



        @JvmStatic
        @RequiresApi(Build.VERSION_CODES.O)
        fun buildDeviceInfo(typeBase: String): VitalActivityRequest {
            // Only "os_version" and "device_name" give an entry, dated today in the default locale
            // and with no device. Any other key gives an empty list.
            return when (typeBase) {
                "os_version",
                "device_name" -> {
                    val date = LocalDate.now()
                    val localDate = try {
                        date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault()))
                    } catch (e: Exception) {
                        // Handle any exceptions that may occur during date formatting
                        ""
                    }
                    val value = when (typeBase) {
                        "os_version" -> Build.VERSION.RELEASE
                        "device_name" -> "${Build.MANUFACTURER} ${Build.MODEL}"
                        else -> null
                    }
                    VitalActivityRequest(
                        typeBase, listOf(
                            VitalActivityDaily(
                                date = localDate,
                                value = value ?: "",
                                healthcareDevice = null
                            )
                        )
                    )
                }

                else -> {
                    return VitalActivityRequest(typeBase, emptyList())
                }
            }
        }

        @JvmStatic
        @OptIn(ExperimentalStdlibApi::class)
        fun resolveTypeArgument(typeInfo: TypeInfo): TypeInfo {
            val typeArgument: KTypeProjection = typeInfo.kotlinType!!.arguments[0]
            var typeClass:KClass<*> =typeArgument.type!!.classifier as KClass<*>
            var typLogic = typeArgument.type!!
            var typeDirect =typeArgument.type!!.javaType
               return TypeInfo(typeClass, typeDirect, typLogic)

        }

        @JvmStatic
        fun listRegularFiles(directory: File): List<File> =
            directory.listFiles()?.filter { it.isFile } ?: emptyList()
    }

    /**
     * A non-ByteBuffer argument throws ClassCastException, which is not caught. A write
     * IOException returns false and is logged only when debug logging is on for that tag.
     */
    override fun encode(data: Any, file: File, options: Options): Boolean {
        val byteBuffer = data as ByteBuffer
        return try {
            ByteBufferUtil.toFile(byteBuffer, file)
            true
        } catch (e: IOException) {
            if (Log.isLoggable("ByteBufferEncoder", Log.DEBUG)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e)
            }
            false
        }
    }

}
