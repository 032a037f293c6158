package renlarex

/**
 * The input page the enter-data screens show; -1 until a page is selected.
 */
data class SelectedIndexState(
    val index: Int
)
