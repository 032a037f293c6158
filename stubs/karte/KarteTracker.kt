// Stand-in for the KARTE SDK's tracker: it keeps the properties sent with events and the module
// info of the registered libraries; it sends nothing.
package karte

import android.content.Context
import app.base.KarteConfig
import org.json.JSONObject

class KarteTracker(val context: Context, val karteContext: KarteContext, val config: KarteConfig) {
    val properties = JSONObject()
    val moduleInfo = ModuleInfo()

    /** Name and version of each registered library. */
    class ModuleInfo {
        fun toJson(): JSONObject = JSONObject().apply {
            for (library in KarteApp.instance.libraries) put(library.name, library.version)
        }
    }
}
