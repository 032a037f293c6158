/*
 * Holds the selected completed challenge, which defaults to null.
 */
package app.state.bonus

import app.viewdata.ChallengeCompletedViewDataModel

data class BonusChallengeChallengeState(
    val challengeCompleted: ChallengeCompletedViewDataModel? = null
)
