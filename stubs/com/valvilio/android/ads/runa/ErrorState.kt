// Stand-in for the ads SDK's load error, which no registry serves: here no ad is ever served.
package com.valvilio.android.ads.runa

enum class ErrorState {
    NO_AD,
}
