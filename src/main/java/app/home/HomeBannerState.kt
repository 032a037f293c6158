/*
 * Holds the current banner as a string pair, both empty by default.
 */
package app.home

data class HomeBannerState(val currentBannerInfo: Pair<String, String> = Pair("", ""))
