package app.viewdata

import com.bumptech.glide.manager.b_2

/**
 * Holds one dependency as a read-only property and has no behavior of its own.
 */
class ChallengeBannerMappers(val challengeItemBannerMapper: b_2)
