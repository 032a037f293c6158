package app.viewdata

/**
 * A challenge in progress: [progress] of [max] done. [endTime] is the prize date as "yyyy/M/d",
 * or "" when there is none.
 */
data class ChallengeOngoingViewDataModel(
    val title: String,
    val campaignCode: String,
    val description: String,
    val condition: String,
    val awards: Int,
    val isCompleted: Boolean,
    val progress: Int,
    val max: Int,
    val type: String,
    val banner: List<ChallengeItemBannerViewDataModel>,
    val step5000Challenge: Boolean,
    val step3days5000Challenge: Boolean,
    val sponsored: String,
    val endTime: String
) : ChallengeViewDataModel(title)
