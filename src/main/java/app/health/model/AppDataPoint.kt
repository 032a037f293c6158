/*
 * Describes one timed measurement: a type tag, a map of named values, three Long times and the
 * source it came from. It is built through its constructor. copyAsBmi builds a variant that keeps
 * the id and times but takes new values, a new source and the type "bmi". equals and hashCode
 * cover all seven fields, so two points match only when their maps and sources also compare equal.
 */
package app.health.model

import base.ApiModel

class AppDataPoint(
    val id: String,
    val dataType: String,
    val values: Map<String, Any?>,
    val timestamp: Long,
    val startTime: Long,
    val endTime: Long,
    val dataSource: AppDataSource,
) : ApiModel() {

    companion object {
        /**
         * 元のデータポイントを基に、データ種別をBMIとしたコピーを生成する
         */
        @JvmStatic
        fun copyAsBmi(point: AppDataPoint, values: Map<String, Any?>, dataSource: AppDataSource): AppDataPoint {
            return AppDataPoint(
                id = point.id,
                dataType = "bmi",
                values = values,
                timestamp = point.timestamp,
                startTime = point.startTime,
                endTime = point.endTime,
                dataSource = dataSource,
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppDataPoint) return false

        if (id != other.id) return false
        if (dataType != other.dataType) return false
        // Map equality compares the entries by key and value regardless of insertion order, and it
        // relies on each value's own equals.
        if (values != other.values) return false
        if (timestamp != other.timestamp) return false
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        if (dataSource != other.dataSource) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + dataType.hashCode()
        result = 31 * result + values.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + dataSource.hashCode()
        return result
    }

    override fun toString(): String {
        return "AppDataPoint(" +
                "id=$id, " +
                "dataType=$dataType, " +
                "values=$values, " +
                "timestamp=$timestamp, " +
                "startTime=$startTime, " +
                "endTime=$endTime, " +
                "dataSource=$dataSource" +
                ")"
    }
}
