package app.state

/** The load states of an in-app message view: loading its content, ready to show, destroyed. */
enum class LoadState {
    LOADING, READY, DESTROYED
}
