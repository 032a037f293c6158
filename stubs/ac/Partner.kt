// Stand-in for the IAB Open Measurement SDK (ad viewability measurement), which no registry serves:
// the integration partner's name and version.
package ac

class Partner(val name: String, val version: String)
