// Stand-in for the IAB Open Measurement SDK (ad viewability measurement), which no registry serves:
// who reports an ad's events.
package ac

enum class Owner { NATIVE, JAVASCRIPT, NONE }
