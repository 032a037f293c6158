// Stand-in for the ads SDK's extension keys, which no registry serves: the names under which
// targeting values are put into an ad view's or loader's properties.
package com.valvilio.android.ads.runa.key

object Extension {
    object Easy_Id { const val key = "easy_id" }
    object Genre { const val key = "genre" }
    object Targeting { const val key = "targeting" }
    object Rp { const val key = "rp" }
    object Rz { const val key = "rz" }
    object Rpoint { const val key = "rpoint" }
    object Geo {
        const val key = "geo"
        object Lat { const val key = "lat" }
        object Lon { const val key = "lon" }
    }
}
