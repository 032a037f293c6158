/*
 * Groups a single mapper for challenge item banners in one holder class.
 */
package app.viewdata

class ChallengeBannerMappers(val challengeItemBannerMapper: ChallengeItemBannerViewDataMapper)
