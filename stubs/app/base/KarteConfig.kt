// Stand-in for the KARTE SDK's config: the app key and the dry-run and opt-out defaults.
package app.base

open class KarteConfig protected constructor(appKey: String?) {
    var appKey: String = appKey ?: ""
    var isDryRun: Boolean = false
    var isOptOutDefault: Boolean = false

    companion object {
        @JvmStatic
        fun create(): KarteConfig = KarteConfig(null)
    }
}
