// Stand-in for the ads SDK's registry of OM-measured ad views, which no registry serves: it keeps
// the registered views (weakly) and measures nothing.
package com.valvilio.android.ads.runa.om

import android.view.View
import java.util.Collections
import java.util.WeakHashMap

class OmViewRegistrar private constructor() {
    private val views: MutableSet<View> = Collections.newSetFromMap(WeakHashMap())

    fun register(view: View) {
        views.add(view)
    }

    companion object {
        @JvmStatic
        val instance = OmViewRegistrar()
    }
}
