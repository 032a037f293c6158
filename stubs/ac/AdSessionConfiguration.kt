// Stand-in for the IAB Open Measurement SDK (ad viewability measurement), which no registry serves:
// how a session's events are reported.
package ac

class AdSessionConfiguration private constructor(
    val creativeType: CreativeType,
    val impressionType: ImpressionType,
    val impressionOwner: Owner,
    val mediaEventsOwner: Owner
) {
    companion object {
        @JvmStatic
        fun createAdSessionConfiguration(
            creativeType: CreativeType,
            impressionType: ImpressionType,
            impressionOwner: Owner,
            mediaEventsOwner: Owner
        ) = AdSessionConfiguration(creativeType, impressionType, impressionOwner, mediaEventsOwner)
    }
}
