// Stand-in for the KARTE SDK's library interface: modules found through ServiceLoader and
// configured with the app object.
package karte

interface KarteLibrary {
    val name: String
    val version: String

    fun description(): String

    fun configure(app: KarteApp)
}
