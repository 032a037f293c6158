/*
 * Holds a challenge event's title, campaign code and banner list.
 */
package app.viewdata

data class ChallengeEventViewDataModel(
    val title: String,
    val campaignCode: String,
    val banner: List<ChallengeItemBannerViewDataModel>
) : ChallengeViewDataModel(title) {

    /**
     * Declared in the class body, so these flags are left out of equals, hashCode and copy.
     */
    var isEnabled: Boolean = true
    var isVisible: Boolean = true
}
