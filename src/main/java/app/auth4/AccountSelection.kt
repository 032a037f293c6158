package app.auth4

/**
 * Account a sign-in is forced to use. No caller names a constant; options are parcelled by name.
 */
enum class AccountSelection
