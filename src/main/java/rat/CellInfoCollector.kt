package rat

import analytics.AnalyticsLogger
import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager
import android.os.Build
import android.telephony.CellIdentityCdma
import android.telephony.CellIdentityLte
import android.telephony.CellIdentityNr
import android.telephony.CellIdentityTdscdma
import android.telephony.CellIdentityWcdma
import android.telephony.CellInfo
import android.telephony.CellInfoCdma
import android.telephony.CellInfoLte
import android.telephony.CellInfoNr
import android.telephony.CellInfoTdscdma
import android.telephony.CellInfoWcdma
import android.telephony.CellSignalStrengthLte
import android.telephony.CellSignalStrengthNr
import android.telephony.CellSignalStrengthTdscdma
import android.telephony.CellSignalStrengthWcdma
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.content.pm.PackageManager
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat

/**
 * Lint is silenced because collectCellInfo checks the permissions at runtime.
 */
@SuppressLint("MissingPermission")
internal class CellInfoCollector(context: Context) {

    private val logger = AnalyticsLogger()
    private val appContext: Context = context.applicationContext
    private val telephonyManager: TelephonyManager? =
        appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
    private val subscriptionManager: SubscriptionManager? =
        appContext.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager?
    private var primaryCell: CellInfo? = null
    private var secondaryCell: CellInfo? = null

    /**
     * Always returns two entries, slot 0 then slot 1, either of which may be null.
     */
    internal fun collectCellInfo(): List<CellData?> {
        var primaryCellData: CellData? = null
        var secondaryCellData: CellData? = null

        val hasPermissions = ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(appContext, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED

        // Both permissions are required, so missing either one yields two nulls.
        if (!hasPermissions) {
            logger.debug("Cannot collect cell info as app does not have ACCESS_FINE_LOCATION &READ_PHONE_STATE permissions.")
            return listOf(primaryCellData, secondaryCellData)
        }

        val manager = appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val isLocationEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

        // With GPS and network location both off, no cells are read.
        if (isLocationEnabled) {
            // Only registered cells are kept. This is null when the telephony service or its cell
            // list is unavailable.
            val cells = telephonyManager?.allCellInfo?.filterTo(arrayListOf()) { info ->
                info.isRegistered
            }
            if (subscriptionManager?.getActiveSubscriptionInfoForSimSlotIndex(0) != null) {
                // Slot 0 takes the first registered cell and slot 1 the last. With a single
                // registered cell, both slots get the same cell.
                primaryCell = cells?.firstOrNull()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    updateCellInfo(0)
                }
                primaryCell?.let {
                    primaryCellData = parseCellInfo(it)
                }
            }
            if (subscriptionManager?.getActiveSubscriptionInfoForSimSlotIndex(1) != null) {
                secondaryCell = cells?.lastOrNull()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    updateCellInfo(1)
                }
                secondaryCell?.let {
                    secondaryCellData = parseCellInfo(it)
                }
            }
        }

        return listOf(primaryCellData, secondaryCellData)
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun updateCellInfo(cellIndex: Int) {
        // An empty slot falls back to INVALID_SUBSCRIPTION_ID.
        val subId: Int =
            subscriptionManager?.getActiveSubscriptionInfoForSimSlotIndex(cellIndex)?.subscriptionId
                ?: SubscriptionManager.INVALID_SUBSCRIPTION_ID
        telephonyManager?.createForSubscriptionId(subId)
            ?.requestCellInfoUpdate(appContext.mainExecutor, CellInfoCallback(cellIndex))
    }

    /**
     * A cellIndex other than 0 or 1 is ignored. An empty list leaves the stored cell unchanged.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    inner class CellInfoCallback(private val cellIndex: Int) : TelephonyManager.CellInfoCallback() {

        // Only the first registered cell is taken for the slot.
        override fun onCellInfo(cellInfo: MutableList<CellInfo>) {
            for (info in cellInfo) {
                if (info.isRegistered) {
                    when (cellIndex) {
                        0 -> primaryCell = info
                        1 -> secondaryCell = info
                    }
                    break
                }
            }
        }
    }

    /**
     * Newer getters are guarded by explicit SDK_INT checks inside.
     */
    @SuppressLint("NewApi")
    companion object {

        // Integer.MAX_VALUE marks an unavailable cell id.
        internal fun parseCellInfo(cell: CellInfo): CellData? {
            // Stays null for any cell type not handled below, and for TD-SCDMA and NR below Q.
            var cellData: CellData? = null
            when (cell) {
                is CellInfoCdma -> {
                    val cellIdentity: CellIdentityCdma = cell.cellIdentity
                    cellData = CellData().apply {
                        // CDMA has no MCC or MNC, so the system and network ids fill those fields.
                        mcc = "${cellIdentity.systemId}"
                        mnc = "${cellIdentity.networkId}"
                        cellId = when (cellIdentity.basestationId) {
                            Integer.MAX_VALUE -> null
                            else -> cellIdentity.basestationId.toLong()
                        }
                    }
                }

                is CellInfoWcdma -> {
                    val cellIdentity: CellIdentityWcdma = cell.cellIdentity
                    val cellSignalStrength: CellSignalStrengthWcdma =
                        cell.cellSignalStrength
                    val annValue = Build.VERSION.SDK_INT
                    cellData = CellData().apply {
                        mcc = cellIdentity.mccString
                        mnc = cellIdentity.mncString
                        cellId = when (cellIdentity.cid) {
                            Integer.MAX_VALUE -> null
                            else -> cellIdentity.cid.toLong()
                        }
                        scramblingCode = cellIdentity.psc
                        areaCode = cellIdentity.lac
                        signalStrength = cellSignalStrength.dbm
                        // Ec/No needs R. On older releases ecNo keeps its CellData default.
                        if (annValue >= Build.VERSION_CODES.R) {
                            ecNo = cellSignalStrength.ecNo
                        }
                    }
                }

                is CellInfoLte -> {
                    val cellIdentity: CellIdentityLte = cell.cellIdentity
                    val cellSignalStrength: CellSignalStrengthLte =
                        cell.cellSignalStrength
                    val annValue = Build.VERSION.SDK_INT
                    cellData = CellData().apply {
                        mcc = cellIdentity.mccString
                        mnc = cellIdentity.mncString
                        cellId = when (cellIdentity.ci) {
                            Integer.MAX_VALUE -> null
                            else -> cellIdentity.ci.toLong()
                        }
                        // PCI goes into scramblingCode, and LTE reports TAC as its area code.
                        scramblingCode = cellIdentity.pci
                        areaCode = cellIdentity.tac
                        signalStrength = cellSignalStrength.rsrp
                        signalQuality = cellSignalStrength.rsrq
                        rssnr = cellSignalStrength.rssnr
                        // RSSI needs Q.
                        if (annValue >= Build.VERSION_CODES.Q) {
                            rssi = cellSignalStrength.rssi
                        }
                    }
                }

                else -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        when (cell) {
                            is CellInfoTdscdma -> {
                                val cellIdentity: CellIdentityTdscdma =
                                    cell.cellIdentity
                                val cellSignalStrength: CellSignalStrengthTdscdma =
                                    cell.cellSignalStrength
                                cellData = CellData().apply {
                                    mcc = cellIdentity.mccString
                                    mnc = cellIdentity.mncString
                                    cellId = when (cellIdentity.cid) {
                                        Integer.MAX_VALUE -> null
                                        else -> cellIdentity.cid.toLong()
                                    }
                                    areaCode = cellIdentity.lac
                                    signalStrength = cellSignalStrength.rscp
                                }
                            }

                            is CellInfoNr -> {
                                // Safe casts leave cellData null if either object is not the NR
                                // type.
                                val cid = cell.cellIdentity as? CellIdentityNr
                                val cssCast =
                                    cell.cellSignalStrength as? CellSignalStrengthNr
                                if (cid != null && cssCast != null) {
                                    cellData = CellData().apply {
                                        mcc = cid.mccString
                                        mnc = cid.mncString
                                        scramblingCode = cid.pci
                                        cellId = cid.nci
                                        areaCode = cid.tac
                                        signalStrength = cssCast.ssRsrp
                                        signalQuality = cssCast.ssRsrq
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return cellData
        }
    }
}
