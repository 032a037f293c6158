package iam

/**
 * The app's access to in-app messaging: the signed-in user's profile and token, refresh, and
 * clearing on logout.
 */
interface IamHelper {

    fun setProfile(profile: String?)

    fun saveToken(token: String?)

    fun refresh()

    fun reset()

    fun clear(onComplete: (() -> Unit)?)

    fun logout(onComplete: (() -> Unit)?)
}
