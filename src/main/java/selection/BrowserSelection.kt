package selection

/**
 * The browser chosen to open sign-in pages, identified by its package.
 */
data class BrowserSelection(val packageName: String)
