package app.viewdata

/**
 * An item of the challenge list; [id] is the key the list's diff callback compares.
 */
abstract class ChallengeViewDataModel(val id: String)
