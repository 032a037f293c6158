/*
 * Wraps the single "duplicated_date" flag, which defaults to false, and equality depends only on
 * it.
 */
package app.health.model

import base.ApiModel
import com.google.gson.annotations.SerializedName

class HealthCheckRegisterDateFlag : ApiModel() {
    @SerializedName("duplicated_date")
    var duplicatedDate: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HealthCheckRegisterDateFlag) return false

        return duplicatedDate == other.duplicatedDate
    }

    /**
     * Maps true to 1 and false to 0.
     */
    override fun hashCode(): Int = if (duplicatedDate) 1 else 0

    override fun toString(): String = "HealthCheckRegisterDateFlag(duplicatedDate=$duplicatedDate)"
}
