/*
 * Implements Rmc's configure flow. It reads the debug flag, API key and URL from the arguments or
 * manifest meta-data, and uses configureStatus to stop repeated or concurrent runs. It then either
 * reuses an encrypted cached SDK config from shared preferences or fetches one through
 * ConfigLoader with a ConfigFetchListener. Both paths end in handleConfigResponse, which sets up
 * IAM for each "iam" service, marks SUCCEED and calls back with true. NOT_STARTED or FAILED allow
 * a new run; any other status makes configure return early.
 */
package rmc

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import app.config.ConfigLoader
import app.config.ConfigResponseHandler
import app.config.ConfigSettings
import app.net.ContextUtils
import app.net.IamModule
import com.valvilio.tech.mobile.rmc.Rmc
import com.valvilio.tech.mobile.rmc.data.models.ConfigResponse
import com.valvilio.tech.mobile.rmc.network.RetrofitApiClient
import common.ConfigParser
import common.JsonHelper
import analytics.ModuleVersions.ModuleNames
import common.RmcManager
import common.StringEncryptor

/**
 * This class is responsible for starting the SDK(IAM) when it is configured from the
 * host application module.
 */
internal class RmcImpl : Rmc() {

    /**
     * Does nothing when the IAM class cannot be loaded. The tooltip flag is null only when the
     * manifest has no meta-data bundle, and false when the key is absent. If setup throws, IAM is
     * reset and its instance is read again.
     */
    @Suppress("LongParameterList")
    private fun configureIam(
        context: Context,
        apiKey: String?,
        apiUrl: String?
    ) {
        // the IAM module is optional, so check that it is on the classpath first
        val isIamAvailable = try {
            IamModule.instance
            true
        } catch (e: ClassNotFoundException) {
            false
        }
        if (isIamAvailable) {
            val packageManager: PackageManager = context.packageManager
            val packageInfo: PackageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager.getPackageInfo(
                    context.packageName, PackageManager.PackageInfoFlags.of(PackageManager.GET_META_DATA.toLong())
                )
            } else {
                packageManager.getPackageInfo(context.packageName, PackageManager.GET_META_DATA)
            }
            val bundle: Bundle? = packageInfo.applicationInfo?.metaData
            val enIamTTip: Boolean? = bundle?.getBoolean("com.valvilio.tech.mobile.rmc.iam.enableToolTip")
            val iamApiKey = "$apiKey-rmc"
            try {
                // The key handed to IAM has the "-rmc" suffix removed when
                // ContextUtils.isRmcAllowed is true and kept otherwise; for example, "abc" is
                // passed as "abc" or "abc-rmc".
                if (!ContextUtils.isRmcAllowed(context) || iamApiKey.endsWith("-rmc")) {
                    IamModule.Setup.configure(
                        context,
                        if (ContextUtils.isRmcAllowed(context)) iamApiKey.removeSuffix("-rmc") else iamApiKey,
                        apiUrl,
                        enIamTTip
                    )
                }
            } catch (exception: Exception) {
                IamModule.Setup.reset()
                IamModule.instance
            }
        }
    }

    /**
     * Handle the config response and start the SDK(IAM) based on what's been configured in the
     * SDK config.
     *
     * @param context An Android context.
     */
    internal fun handleConfigResponse(
        context: Context,
        sdkConfig: ConfigResponse,
        callback: ((isSuccess: Boolean, message: String) -> Unit)?
    ) {
        // Only services named "iam" do any work; other names are logged in debug builds. The
        // status becomes SUCCEED after the loop even when the list is empty or has no IAM entry.
        sdkConfig.services.forEach {
            if (it.name == "iam") {
                configureIam(context, it.apiKey, it.endpoint)
            } else {
                val message = "Currently, ${it.name} service is not supported in RMC."
                if (RmcManager.isDebuggable) Log.e("RMC_RmcImpl", "${Thread.currentThread()}: $message")
            }
        }
        configureStatus = Rmc.ConfigureStatus.SUCCEED
        callback?.invoke(true, "RMC SDK got configured.")
        if (RmcManager.isDebuggable) Log.d("RMC_RmcImpl", "${Thread.currentThread()}: RMC SDK got configured.")
    }

    override fun configure(
        context: Context,
        apiKey: String?,
        apiUrl: String?,
        callback: ((isSuccess: Boolean, message: String) -> Unit)?
    ) {
        // Get an Application Info object for parsing the meta data
        val applicationInfo = getApplicationInfo(context)
        // Stays null unless a cached config passes every check below, which decides between the
        // cache path and the network path.
        var rmcConfig: ConfigResponse? = null

        // Get debuggable flag from meta data
        val isDebug: Boolean? = applicationInfo?.metaData?.getBoolean(
            "com.valvilio.tech.mobile.rmc.isDebug"
        )
        // Set before the status checks, so the early-return logging also follows the manifest; a
        // missing key gives false.
        RmcManager.isDebuggable = isDebug ?: false
        // This first check is unsynchronized. The synchronized block below checks again, so only
        // one caller moves the status to IN_PROGRESS and any other concurrent caller gets a false
        // callback.
        if (configureStatus == Rmc.ConfigureStatus.SUCCEED) {
            callback?.invoke(true, "RMC SDK is already configured.")
            RmcManager.logAlreadyConfigured()
            return
        } else if (configureStatus == Rmc.ConfigureStatus.NOT_STARTED || configureStatus == Rmc.ConfigureStatus.FAILED) {
            // set the status to IN_PROGRESS instantly to prevent from a duplicated call.
            synchronized(this) {
                if (configureStatus == Rmc.ConfigureStatus.NOT_STARTED ||
                    configureStatus == Rmc.ConfigureStatus.FAILED
                ) {
                    configureStatus = Rmc.ConfigureStatus.IN_PROGRESS
                } else {
                    callback?.invoke(
                        false,
                        "RMC SDK configure is already : $configureStatus"
                    )
                    RmcManager.log("RMC SDK configure is already : $configureStatus")
                    return
                }
            }
        } else {
            callback?.invoke(false, "RMC SDK configure is already : $configureStatus")
            RmcManager.log("RMC SDK configure is already : $configureStatus")
            return
        }

        // Fall back to the manifest meta data if arguments are missing
        val sdkApiKey: String = apiKey
            ?: getApplicationInfo(context)?.metaData?.getString(
                "com.valvilio.tech.mobile.rmc.apiKey"
            ).orEmpty().trim().replace("\"", "")
        val sdkApiUrl: String = apiUrl
            ?: getApplicationInfo(context)?.metaData?.getString(
                "com.valvilio.tech.mobile.rmc.apiUrl"
            ).orEmpty().trim().replace("\"", "")

        // Returning the status to FAILED from IN_PROGRESS allows a later configure call with valid
        // values.
        if (sdkApiKey.isBlank() || sdkApiUrl.isBlank()) {
            configureStatus = Rmc.ConfigureStatus.FAILED
            callback?.invoke(false, "RMC apiKey and apiUrl must not be empty/blank.")
            if (RmcManager.isDebuggable) Log.e(
                "RMC_RmcImpl",
                "${Thread.currentThread()}: RMC apiKey and apiUrl must not be empty/blank."
            )
        } else {
            val moduleVersionsMap = HashMap<String, Any>()
            // Only the first module name is recorded. Its version comes from a string resource
            // named "<name>__version". When that resource is missing, getIdentifier returns 0 and
            // getString throws, so the version becomes an empty string.
            val moduleName = ModuleNames.names[0]
            moduleVersionsMap[moduleName] = try {
                context.getString(
                    context.resources.getIdentifier("${moduleName}__version", "string", context.packageName)
                )
            } catch (e: Exception) {
                ""
            }
            // These settings are compared against the cached values and, after a successful fetch,
            // written to the same preferences file by ConfigFetchListener.
            val configSettings = ConfigSettings(
                apiKey = sdkApiKey,
                moduleVersions = moduleVersionsMap,
                sharedPreferences = context
                    .getSharedPreferences("com.valvilio.tech.mobile.rmc.prefs", Context.MODE_PRIVATE)
            )
            val retrofitApiClient = RetrofitApiClient(sdkApiKey, sdkApiUrl)
            val configLoader = ConfigLoader(retrofitApiClient)
            val configRepository = ConfigRepository(configSettings, configLoader)
            val cachedSettings = configRepository.settings
            with(cachedSettings.sharedPreferences) {
                // use the cached sdk config if it matches the api key and module versions and has not expired
                if (this.contains("sdkConfig")) {
                    val cachedApiKey: String? = getString(
                        "apiKey",
                        null
                    )?.let { StringEncryptor.decrypt(it) }
                    // The cache counts only if the decrypted stored key equals the current key and
                    // the stored JSON module versions parse to an equal map. Either change, such
                    // as a new module version string, forces a fetch.
                    if (cachedSettings.apiKey == cachedApiKey &&
                        cachedSettings.moduleVersions == JsonHelper.fromJson(
                            Map::class.java,
                            getString("moduleVersions", null)
                        )
                    ) {
                        val cachedResponse: ConfigResponse? = ConfigParser
                            .parseConfig(getString("sdkConfig", null)?.let { StringEncryptor.decrypt(it) })
                        // Expiry is compared with the current time in milliseconds and still
                        // counts at equality. For example, expiry 1000 with a clock of 1000 uses
                        // the cache, while a clock of 1001 fetches again.
                        if (cachedResponse?.expiry != null &&
                            cachedResponse.expiry!! >= System.currentTimeMillis()
                        ) rmcConfig = cachedResponse
                    }
                }
            }

            if (rmcConfig != null) {
                if (RmcManager.isDebuggable) Log.d(
                    "RMC_RmcImpl",
                    "${Thread.currentThread()}: SDK Config found in cache."
                )
                // The cache path finishes synchronously, so the callback runs before configure
                // returns.
                handleConfigResponse(context, rmcConfig!!, callback)
            } else {
                if (RmcManager.isDebuggable) Log.d(
                    "RMC_RmcImpl",
                    "${Thread.currentThread()}: Fetching SDK Config from remote server."
                )
                // The network path finishes asynchronously. ConfigFetchListener later stores the
                // response and calls handleConfigResponse, or sets FAILED; until then the status
                // stays IN_PROGRESS.
                val fetchConfigListener = ConfigFetchListener(
                    configRepository,
                    this,
                    context,
                    callback
                )
                val loader = configRepository.loader
                loader.apiClient.fetchConfig(ConfigResponseHandler(fetchConfigListener))
            }
        }
    }

    /**
     * API 33 and later need the PackageInfoFlags overload, while older versions take an int flag.
     * GET_META_DATA is required for metaData to be populated.
     */
    private fun getApplicationInfo(context: Context): ApplicationInfo? {
        val packageManager: PackageManager = context.packageManager
        val packageInfo: PackageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getPackageInfo(
                context.packageName, PackageManager.PackageInfoFlags.of(PackageManager.GET_META_DATA.toLong())
            )
        } else {
            packageManager.getPackageInfo(context.packageName, PackageManager.GET_META_DATA)
        }
        return packageInfo.applicationInfo
    }
}
