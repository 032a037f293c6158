/*
 * An event name with its completion time; unlike its sibling models, it does not extend ApiModel.
 */
package app.health.model

import com.google.gson.annotations.SerializedName

data class ChallengeCompletedEvent(
    @SerializedName("event_name")
    var eventName: String?,

    @SerializedName("completed_date")
    var completedDate: Long?
)
