/*
 * Feature is a serializable value holding an experiment's key, content, dates, campaign, pattern
 * and A/B value. Its hand-written equals, hashCode and toString cover every property, including
 * the constant action.
 */
package app.feature

import java.io.Serializable

class Feature(
    val featureKey: String?,
    val featureContent: String?,
    val experimentId: Int,
    val experimentStartDate: String?,
    val experimentEndDate: String?,
    val campaignName: String?,
    val patternId: String?,
    val patternName: String?,
    val abTestValue: Double
) : Serializable {
    /**
     * This is the same constant for every instance, so it never changes the equality result, yet
     * it still feeds equals, hashCode, toString and the serialized form.
     */
    val action = "noAction"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Feature) return false

        if (featureKey != other.featureKey) return false
        if (featureContent != other.featureContent) return false
        if (action != other.action) return false
        if (experimentId != other.experimentId) return false
        if (experimentStartDate != other.experimentStartDate) return false
        if (experimentEndDate != other.experimentEndDate) return false
        if (campaignName != other.campaignName) return false
        if (patternId != other.patternId) return false
        if (patternName != other.patternName) return false
        // compareTo gives a total order, so two NaN values count as equal while 0.0 and -0.0
        // differ, which matches how Double.hashCode treats them below.
        if (abTestValue.compareTo(other.abTestValue) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable value returns 0 for null, so null properties do not
        // throw here.
        var result = featureKey.hashCode()
        result = 31 * result + featureContent.hashCode()
        result = 31 * result + action.hashCode()
        result = 31 * result + experimentId.hashCode()
        result = 31 * result + experimentStartDate.hashCode()
        result = 31 * result + experimentEndDate.hashCode()
        result = 31 * result + campaignName.hashCode()
        result = 31 * result + patternId.hashCode()
        result = 31 * result + patternName.hashCode()
        result = 31 * result + abTestValue.hashCode()
        return result
    }

    override fun toString(): String {
        return "Feature(featureKey=$featureKey, featureContent=$featureContent, action=$action, experimentId=$experimentId, experimentStartDate=$experimentStartDate, experimentEndDate=$experimentEndDate, campaignName=$campaignName, patternId=$patternId, patternName=$patternName, abTestValue=$abTestValue)"
    }


}
