/*
 * Holds one lottery entry read from JSON: its id, a type, a separate lot id, a date kept as a
 * string, and a publisher group. Every field is nullable with a private setter, so values come
 * only from deserialization. equals and hashCode use all five fields in declaration order.
 */
package app.health.model

import base.ApiModel
import com.google.gson.annotations.SerializedName

class Lottery: ApiModel() {

    /** id */
    @SerializedName("id")
    var id: String? = null
        private set

    @SerializedName("type")
    var type: String? = null
        private set

    @SerializedName("lot_id")
    var lotId: String? = null
        /**
         * lotId is separate from id, and both take part in equality. Two entries with the same
         * lotId but different ids are therefore not equal.
         */
        private set

    /**
     * The date is stored as text, so equality compares the strings; the same date written in two
     * formats does not match.
     */
    @SerializedName("date")
    var date: String? = null
        private set

    @SerializedName("publisher_group")
    var publisherGroup: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Lottery) return false

        if (id != other.id) return false
        if (type != other.type) return false
        if (lotId != other.lotId) return false
        if (date != other.date) return false
        if (publisherGroup != other.publisherGroup) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (lotId?.hashCode() ?: 0)
        result = 31 * result + (date?.hashCode() ?: 0)
        result = 31 * result + (publisherGroup?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Lottery(" +
                "id=$id, " +
                "type=$type, " +
                "lotId=$lotId, " +
                "date=$date, " +
                "publisherGroup=$publisherGroup" +
                ")"
    }
}
