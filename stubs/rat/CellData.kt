// Stand-in for the analytics SDK's cell record: what CellInfoCollector reads from one registered
// cell; a value the cell type or release does not give stays null.
package rat

internal class CellData {
    var mcc: String? = null
    var mnc: String? = null
    var cellId: Long? = null
    var scramblingCode: Int? = null
    var areaCode: Int? = null
    var signalStrength: Int? = null
    var signalQuality: Int? = null
    var ecNo: Int? = null
    var rssnr: Int? = null
    var rssi: Int? = null

    companion object {
        /** Null for a missing value or the platform's unavailable marker (Int.MAX_VALUE). */
        @JvmStatic
        fun valueOrNull(value: Int?): Int? = value?.takeUnless { it == Int.MAX_VALUE }
    }
}
