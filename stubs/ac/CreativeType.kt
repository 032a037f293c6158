// Stand-in for the IAB Open Measurement SDK (ad viewability measurement), which no registry serves:
// the kinds of ad creative.
package ac

enum class CreativeType { HTML_DISPLAY, NATIVE_DISPLAY }
