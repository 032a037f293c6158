// Stand-in for the KARTE SDK's plugin interface told when the visitor id changes.
package app.plugins

interface VisitorIdListener {
    fun onVisitorIdChanged(current: String, previous: String)
}
