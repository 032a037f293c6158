package dn

/** Space-separated lists of OAuth values (scopes). */
object a_2 {
    /** The values joined with spaces, or null when there are none. */
    fun b(values: Iterable<String>?): String? = values?.joinToString(" ")?.takeIf { it.isNotEmpty() }
}
