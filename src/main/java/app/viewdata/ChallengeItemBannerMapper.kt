/*
 * Wraps a ChallengeItemBannerViewDataMapper held as a private constructor property.
 */
package app.viewdata

class ChallengeItemBannerMapper(
  private val challengeItemBannerMapper: ChallengeItemBannerViewDataMapper
)
