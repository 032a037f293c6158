/*
 * Holds one point of a graph series: id, date and value stay as the JSON strings Gson reads, so
 * equality is textual and "1.0" differs from "1".
 */
package app.health.model

import base.ApiModel
import com.google.gson.annotations.SerializedName

class HealthCheckGraphData : ApiModel() {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("date")
    var date: String? = null

    @SerializedName("value")
    var value: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HealthCheckGraphData) return false

        if (id != other.id) return false
        if (date != other.date) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier hash; with all three fields null the result is
        // 31*(31*0+0)+0 = 0.
        var result = id.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String = "HealthCheckGraphData(id=$id, date=$date, value=$value)"
}
