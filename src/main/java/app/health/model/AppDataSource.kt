/*
 * Pairs a source type string with a user-input flag. Both fields feed equals and hashCode, so
 * equality of AppDataPoint depends on them too.
 */
package app.health.model

import base.ApiModel

class AppDataSource(
    val sourceType: String,
    val isUserInput: Boolean
) : ApiModel() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppDataSource) return false

        if (isUserInput != other.isUserInput) return false
        if (sourceType != other.sourceType) return false

        return true
    }

    override fun hashCode(): Int {
        // The flag becomes 1 or 0 as the starting hash, and sourceType is mixed in after it.
        var result = if (isUserInput) 1 else 0
        result = 31 * result + sourceType.hashCode()
        return result
    }

    override fun toString(): String {
        return "AppDataSource(isUserInput=$isUserInput, sourceType=$sourceType)"
    }
}
