package rat

import java.text.SimpleDateFormat

/**
 * SimpleDateFormat is not thread-safe, so sharing dateFormat across threads needs synchronization.
 */
internal data class RatStaticInfo(
    val sdkInfo: HashMap<String, Any>,
    val appInfo: String,
    val packageName: String,
    val androidId: String,
    val guid: String,
    val dateFormat: SimpleDateFormat
)
