package app.auth4

/**
 * Security policy of the session store: the key policy's version number (the default is 300), whether
 * the key needs biometric authentication, and whether sessions are kept in memory only.
 */
class DishDetailState(val keyVersion: Int, val isBiometric: Boolean, val inMemory: Boolean)
