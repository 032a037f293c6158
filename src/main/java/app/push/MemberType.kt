package app.push

/**
 * Membership rank sent to the push API; [type] is the rank's path segment in the API's URLs.
 * Only non-members are registered by this app.
 */
enum class MemberType(val type: String) {
    NON_MEMBER("nonmember")
}
