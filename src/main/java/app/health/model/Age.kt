/*
 * Holds a date string and an integer value read from JSON under the keys "date" and "value". Both
 * setters are private, so values come from deserialization and are then only read.
 */
package app.health.model

import base.ApiModel
import com.google.gson.annotations.SerializedName

class Age: ApiModel() {

    @SerializedName("date")
    var date: String? = null
        private set

    @SerializedName("value")
    var value: Int? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Age) return false

        if (date != other.date) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = date?.hashCode() ?: 0
        // An Int hashes to itself, so a null value adds 0. For example, a null date and a value of
        // 5 give 31*0+5 = 5.
        result = 31 * result + (value ?: 0)
        return result
    }

    override fun toString(): String {
        return "Age(" +
                "date=$date, " +
                "value=$value" +
                ")"
    }
}
