package app.auth4

/**
 * A request failed for lack of required user info.
 */
public class UserInfoRequiredException internal constructor(requiredUserInfo: Set<*>) :
    AuthException("The requested resource requires the end user registers additional information: ${requiredUserInfo.joinToString(", ")}.")
