// Stand-in for the ads SDK's ad-spot branch key, which no registry serves: the twenty branch ids
// that the app's remote config and banners name.
package com.valvilio.android.ads.runa.key

enum class AdSpotBranch {
    ID_1, ID_2, ID_3, ID_4, ID_5, ID_6, ID_7, ID_8, ID_9, ID_10,
    ID_11, ID_12, ID_13, ID_14, ID_15, ID_16, ID_17, ID_18, ID_19, ID_20,
}
