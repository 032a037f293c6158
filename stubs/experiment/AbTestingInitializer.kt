package experiment

import android.content.Context
import android.content.pm.PackageManager
import app.auth2.AnalyticsTracker
import app.auth2.ApiClient
import app.auth2.EvnerenConfig
import app.auth2.FeatureStore
import app.auth2.PreferencesStore
import app.auth2.RemoteApiCaller
import feature.AbTestingAndTargetingServices
import java.io.File

/**
 * Stands in for the A/B-testing SDK's start-up (not in the tree): builds its experiment provider
 * from the tree's pieces, with the endpoint and organisation id from the manifest's meta-data
 * (empty when absent), and sets [RemoteConfig.instance]. Nothing is fetched here.
 */
object AbTestingInitializer {
    @JvmStatic
    fun initialize(context: Context) {
        if (RemoteConfig.instance != null) return
        val meta = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
        val endpoint = meta?.getString("com.valvilio.evneren.EvnerenEndPoint").orEmpty()
        val orgId = meta?.getString("com.valvilio.evneren.EvnerenOrgIdentifier").orEmpty()
        val store = PreferencesStore(context.getSharedPreferences("evneren_config", Context.MODE_PRIVATE))
        val environment = RemoteConfig.Environment.RUNNING.name
        val tracker = AnalyticsTracker()
        val apiClient = ApiClient(endpoint, orgId, environment, tracker, RemoteApiCaller(endpoint, ""))
        val featureStore = FeatureStore(
            environment, store, File(context.filesDir, "evneren"), File(context.cacheDir, "evneren")
        )
        val services = AbTestingAndTargetingServices(featureStore, tracker, apiClient)
        RemoteConfig.instance = RemoteExperimentProvider(services, EvnerenConfig(store, orgId, endpoint), apiClient)
    }
}
