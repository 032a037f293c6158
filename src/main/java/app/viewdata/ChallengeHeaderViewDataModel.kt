/*
 * Carries only a title, handed on to ChallengeViewDataModel, for a challenge list header; equals,
 * hashCode and toString all depend on that title alone.
 */
package app.viewdata

class ChallengeHeaderViewDataModel(
    val title: String
) : ChallengeViewDataModel(title) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChallengeHeaderViewDataModel) return false

        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        return title.hashCode()
    }

    override fun toString(): String {
        return "ChallengeHeaderViewDataModel(title=$title)"
    }
}
