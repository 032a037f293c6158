package app.viewdata

/**
 * A challenge in progress: [progress] of [max] done. [endTime] is the prize date as "yyyy/M/d",
 * or "" when there is none.
 */
data class ChallengeOngoingViewDataModel(
    @JvmField val title: String,
    val campaignCode: String,
    @JvmField val description: String,
    @JvmField val condition: String,
    @JvmField val awards: Int,
    val isCompleted: Boolean,
    @JvmField val progress: Int,
    @JvmField val max: Int,
    val type: String,
    val banner: List<ChallengeItemBannerViewDataModel>,
    @JvmField val step5000Challenge: Boolean,
    val step3days5000Challenge: Boolean,
    @JvmField val sponsored: String,
    @JvmField val endTime: String
) : ChallengeViewDataModel(title)
