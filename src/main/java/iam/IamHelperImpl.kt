package iam

/**
 * Keeps the signed-in user's profile and token for in-app messaging, which reads them when it
 * fetches campaigns (the messaging SDK stand-in fetches none, see README).
 */
class IamHelperImpl : IamHelper {
    var profile: String? = null
        private set
    var token: String? = null
        private set

    override fun setProfile(profile: String?) {
        this.profile = profile
    }

    override fun saveToken(token: String?) {
        this.token = token
    }

    /** Campaigns are fetched by the messaging SDK on its own schedule; nothing is cached here. */
    override fun refresh() {}

    override fun reset() {
        profile = null
        token = null
    }

    override fun clear(onComplete: (() -> Unit)?) {
        reset()
        onComplete?.invoke()
    }

    override fun logout(onComplete: (() -> Unit)?) {
        clear(onComplete)
    }
}
