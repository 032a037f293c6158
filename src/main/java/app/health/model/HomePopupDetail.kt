/*
 * Holds the id and event name of a home-screen popup as read from JSON. Both fields are nullable
 * and privately set. Two instances are equal when both fields match, with null matching null.
 */
package app.health.model

import base.ApiModel
import com.google.gson.annotations.SerializedName

class HomePopupDetail: ApiModel() {

    /** POPUPのID */
    @SerializedName("id")
    var id: String? = null
        private set

    /** EventName */
    @SerializedName("event_name")
    var eventName: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomePopupDetail) return false

        if (id != other.id) return false
        if (eventName != other.eventName) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field adds 0, so an instance with both fields null hashes to 0.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (eventName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "HomePopupDetail(id=$id, eventName=$eventName)"
    }
}
