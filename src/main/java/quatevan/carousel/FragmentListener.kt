package quatevan.carousel

/** Receives fragment events by the fragment's fully qualified class name. */
internal interface FragmentListener {
    fun onFragmentPaused(fragmentName: String)

    fun onFragmentResumed(fragmentName: String)

    fun onFragmentViewDestroyed(fragmentName: String)
}

/** Which fragment kind the host activity uses, and so which registry serves it. */
internal enum class FragmentSupportMode {
    ANDROIDX,
    NORMAL,
    NOT_SUPPORTED
}

/** True when [view] is this view or lies in its view hierarchy. */
internal fun android.view.View.containsIn(view: android.view.View): Boolean {
    var current: android.view.View? = view
    while (current != null) {
        if (current === this) return true
        current = current.parent as? android.view.View
    }
    return false
}
