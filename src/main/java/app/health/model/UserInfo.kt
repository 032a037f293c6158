/*
 * Holds a user's profile as Gson maps it from JSON: strings for identity, dates and answers, Float
 * height and weight, and nested objects for the lot list, email permission and points. equals and
 * hashCode cover all fifteen mapped properties, timestamps included, and nested values compare
 * through their own equals. isProfileComplete is computed from three of the strings on each read
 * and takes no part in equality.
 */
package app.health.model

import base.ApiModel
import com.google.gson.annotations.SerializedName

class UserInfo : ApiModel() {

    @SerializedName("id")
    var id: String? = null

    @SerializedName("email")
    var email: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("birthday")
    var birthday: String? = null

    @SerializedName("sex")
    var sex: String? = null

    @SerializedName("purpose_of_use")
    var purposeOfUse: String? = null

    @SerializedName("daily_pattern")
    var dailyPattern: String? = null

    @SerializedName("created_at")
    var createdAt: String? = null

    @SerializedName("updated_at")
    var updatedAt: String? = null

    @SerializedName("deleted_at")
    var deletedAt: String? = null

    @SerializedName("lot_ids")
    var lotIds: List<Lottery>? = null

    @SerializedName("email_permission")
    var emailPermission: EmailPermission? = null

    /**
     * Unlike the String height and weight in HealthCheckIndicatorData, these are parsed as Floats,
     * and a missing key leaves null, not 0.
     */
    @SerializedName("height")
    var height: Float? = null

    @SerializedName("weight")
    var weight: Float? = null

    @SerializedName("points")
    var points: Points? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserInfo) return false

        if (id != other.id) return false
        if (email != other.email) return false
        if (name != other.name) return false
        if (birthday != other.birthday) return false
        if (sex != other.sex) return false
        if (purposeOfUse != other.purposeOfUse) return false
        if (dailyPattern != other.dailyPattern) return false
        if (createdAt != other.createdAt) return false
        if (updatedAt != other.updatedAt) return false
        if (deletedAt != other.deletedAt) return false
        if (lotIds != other.lotIds) return false
        if (emailPermission != other.emailPermission) return false
        if (height != other.height) return false
        if (weight != other.weight) return false
        if (points != other.points) return false

        return true
    }

    /**
     * Folds the fifteen properties with factor 31 in the order equals compares them; nulls add 0,
     * and the lotIds list hashes by its elements.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + birthday.hashCode()
        result = 31 * result + sex.hashCode()
        result = 31 * result + purposeOfUse.hashCode()
        result = 31 * result + dailyPattern.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + updatedAt.hashCode()
        result = 31 * result + deletedAt.hashCode()
        result = 31 * result + lotIds.hashCode()
        result = 31 * result + emailPermission.hashCode()
        result = 31 * result + height.hashCode()
        result = 31 * result + weight.hashCode()
        result = 31 * result + points.hashCode()
        return result
    }

    override fun toString(): String =
        "UserInfo(id=$id, email=$email, name=$name, birthday=$birthday, sex=$sex" +
            ", purposeOfUse=$purposeOfUse, dailyPattern=$dailyPattern, createdAt=$createdAt, updatedAt=$updatedAt" +
            ", deletedAt=$deletedAt, lotIds=$lotIds, emailPermission=$emailPermission, height=$height, weight=$weight" +
            ", points=$points)"

    /**
     * True only when name, dailyPattern and purposeOfUse each hold at least one non-whitespace
     * character, so name "  " makes it false, while a missing email or birthday has no effect.
     */
    val isProfileComplete: Boolean
        get() = !name.isNullOrBlank() && !dailyPattern.isNullOrBlank() && !purposeOfUse.isNullOrBlank()
}
