/*
 * Describes a device by its name and version, serialized under those JSON keys. Both properties
 * are private, so outside code sees them only through equals, hashCode and toString.
 */
package app.health.model

import base.ApiModel
import com.google.gson.annotations.SerializedName

class HealthcareDevice(
    @SerializedName("name")
    private val name: String,

    @SerializedName("version")
    private val version: String,

    ): ApiModel() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HealthcareDevice) return false

        if (name != other.name) return false
        if (version != other.version) return false

        return true
    }

    override fun hashCode(): Int {
        // The name is hashed first and multiplied by 31 before the version is added, so swapping
        // the two strings changes the hash.
        var result = name.hashCode()
        result = 31 * result + version.hashCode()
        return result
    }

    override fun toString(): String {
        return "HealthcareDevice(" +
                "name=$name, " +
                "version=${version})"
    }
}
