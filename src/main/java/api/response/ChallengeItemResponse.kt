/*
 * Gson model for a single challenge entry, carrying its text, progress counters, completion state,
 * nested banners and lottery fields.
 */
package api.response

import base.ApiModel
import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a key missing from the JSON leaves it null. Counters such as
 * steps and totalSteps need null checks before any arithmetic. isCompleted and isLotteryIssued are
 * Boolean?, so an absent flag stays distinct from false. Banners nest as
 * ChallengeItemBannerResponse objects.
 */
data class ChallengeItemResponse(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("condition")
    val condition: String? = null,
    @SerializedName("campaign_code")
    val campaignCode: String? = null,
    @SerializedName("awards")
    val awards: Int? = null,
    @SerializedName("steps")
    val steps: Int? = null,
    @SerializedName("total_steps")
    val totalSteps: Int? = null,
    @SerializedName("total_days")
    val totalDays: Int? = null,
    @SerializedName("is_completed")
    val isCompleted: Boolean? = null,
    @SerializedName("completed_days")
    val completedDays: Int? = null,
    @SerializedName("sponsored")
    val sponsored: String? = null,
    @SerializedName("end_time")
    val endTime: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("banners")
    val banners: List<ChallengeItemBannerResponse>? = null,
    @SerializedName("user_mission_id")
    val userMissionId: String? = null,
    @SerializedName("publisher_group")
    val publisherGroup: String? = null,
    @SerializedName("is_lottery_issued")
    val isLotteryIssued: Boolean? = null,
    @SerializedName("lottery_publish_type")
    val lotteryPublishType: String? = null
) : ApiModel()
