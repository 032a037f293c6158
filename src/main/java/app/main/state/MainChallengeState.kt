/*
 * Immutable snapshot of challenge lists grouped by status, plus an unread notification count, with
 * null lists by default.
 */
package app.main.state

import app.viewdata.ChallengeCompletedViewDataModel
import app.viewdata.ChallengeEventViewDataModel
import app.viewdata.ChallengeFinishedViewDataModel
import app.viewdata.ChallengeOngoingViewDataModel

/**
 * Changes build a new instance. ObserveNotificationCountLambda replaces only
 * notificationUnreadCount and passes the four lists through unchanged.
 */
data class MainChallengeState(
    val challengeCompleted: List<ChallengeCompletedViewDataModel>? = null,
    val challengeOngoing: List<ChallengeOngoingViewDataModel>? = null,
    val challengeFinished: List<ChallengeFinishedViewDataModel>? = null,
    val challenges: List<ChallengeEventViewDataModel>? = null,
    val notificationUnreadCount: Int = 0
)
