package app.auth4

/** Where sessions are kept: string values under string keys. */
interface SessionStorage {
    fun put(key: String, value: String)

    fun get(key: String): String?

    /** A copy of the keys, so callers may remove while they iterate. */
    fun keys(): Set<String>

    fun remove(key: String)
}

/** The session storage under the names the client and the session declare it by. */
typealias CollectedResult = SessionStorage
typealias ClientSettings = SessionStorage

/** The key source of [EncryptedSessionStorage]. */
typealias SessionKeyProvider = HealthUiState

/** Keeps sessions in memory only (security policy `inMemory`): they end with the process. */
internal class InMemorySessionStorage : SessionStorage {

    private val values = java.util.concurrent.ConcurrentHashMap<String, String>()

    override fun put(key: String, value: String) {
        values[key] = value
    }

    override fun get(key: String): String? = values[key]

    override fun keys(): Set<String> = values.keys.toSet()

    override fun remove(key: String) {
        values.remove(key)
    }
}
