/*
 * Groups challenge entries into completed, ongoing and finished lists, each read from the JSON
 * array of the same name.
 */
package api.response

import base.ApiModel
import com.google.gson.annotations.SerializedName

/**
 * The ongoing key maps to the camel-cased onGoing property, and any of the three lists may be
 * null.
 */
data class ChallengeResponse (
    @SerializedName("completed")
    val completed: List<ChallengeItemResponse>? = null,
    @SerializedName("ongoing")
    val onGoing: List<ChallengeItemResponse>? = null,

    @SerializedName("finished")
    val finished: List<ChallengeItemResponse>? = null,
): ApiModel()
