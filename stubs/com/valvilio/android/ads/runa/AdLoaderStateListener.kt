// Stand-in for the ads SDK's ad-loader listener, which no registry serves; it is set on ad views too.
package com.valvilio.android.ads.runa

open class AdLoaderStateListener : AdStateListener()
