/*
 * Holds module versions, device-info JSON and package name for install payloads.
 */
package analytics

internal data class SdkStaticInfo(
    val sdkInfo: HashMap<String, Any>,
    val appInfo: String,
    val packageName: String
)
