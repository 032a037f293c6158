/*
 * Describes one band of a graph with a String value and nullable Float bounds min and max, and all
 * three take part in equality and hashing.
 */
package app.health.model

import base.ApiModel
import com.google.gson.annotations.SerializedName

class HealthCheckGraphInfo : ApiModel() {
    @SerializedName("value")
    var value: String? = null

    @SerializedName("min")
    var min: Float? = null

    @SerializedName("max")
    var max: Float? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HealthCheckGraphInfo) return false

        if (value != other.value) return false
        if (min != other.min) return false
        if (max != other.max) return false

        return true
    }

    override fun hashCode(): Int {
        // Each field is folded in with factor 31 and nulls count as 0, so value "a" with no bounds
        // hashes to 961 times "a".hashCode().
        var result = value.hashCode()
        result = 31 * result + min.hashCode()
        result = 31 * result + max.hashCode()
        return result
    }

    override fun toString(): String = "HealthCheckGraphInfo(type=null, value=$value, min=$min, max=$max)"
}
