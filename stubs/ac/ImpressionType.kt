// Stand-in for the IAB Open Measurement SDK (ad viewability measurement), which no registry serves:
// when an impression counts.
package ac

enum class ImpressionType { BEGIN_TO_RENDER }
