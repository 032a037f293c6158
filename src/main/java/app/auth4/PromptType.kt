package app.auth4

/**
 * Prompts a sign-in can require; [toString] gives the OpenID Connect "prompt" value.
 */
enum class PromptType(private val value: String) {
    NONE("none"),
    LOGIN("login"),
    CONSENT("consent"),
    SELECT_ACCOUNT("select_account");

    override fun toString(): String = value
}
