// Stand-in for the KARTE SDK's key-value storage (values are kept in the app's SharedPreferences).
package karte

interface VisitorStorage {
    /** The stored value for [key], or [default] when none is stored. */
    fun get(default: Any?, key: String): Any?

    fun put(value: Any?, key: String)
}
