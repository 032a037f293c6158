// Stand-in for the IAB Open Measurement SDK (ad viewability measurement), which no registry serves:
// whether the ad is measured in a web view or natively.
package ac

enum class AdSessionContextType { HTML, NATIVE }
