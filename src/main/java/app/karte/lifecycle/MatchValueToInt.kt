package app.karte.lifecycle

import kotlin.text.MatchResult

/**
 * Converter for regex match results. Emits `null` when the matched value
 * is not a valid integer instead of throwing.
 */
object MatchValueToInt : (MatchResult) -> Int? {
    /**
     * The whole match is parsed, not a group; "12a" or an out-of-range number gives null.
     */
    override fun invoke(regexGroup: MatchResult): Int? =
        regexGroup.value.toIntOrNull()
}
