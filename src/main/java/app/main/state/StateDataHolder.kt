/*
 * Bundles the main screen's user info, challenge state, completed-challenge events, group banners
 * and top banner. Every field is nullable and defaults to null, and the data-class copy can
 * replace any single field.
 */
package app.main.state

import app.health.model.ChallengeCompletedEvent
import app.viewdata.GroupBannerViewDataModel
import app.viewdata.TopDataBannerViewDataModel
import app.viewdata.UserInfoViewDataModel

data class StateDataHolder(
    val userInfoViewDataModel: UserInfoViewDataModel? = null,
    val mainChallengeState: MainChallengeState? = null,
    val challengeEventList: List<ChallengeCompletedEvent>? = null,
    val bannerViewDataList: List<GroupBannerViewDataModel>? = null,
    val topDataBanner: TopDataBannerViewDataModel? = null,
)
