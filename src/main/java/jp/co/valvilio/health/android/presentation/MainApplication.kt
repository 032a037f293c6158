/*
 * Runs the app's start-up work: shared initialisation, remote-config settings, the Runa and Rmc
 * setup, a manual KARTE SDK bootstrap, Adjust attribution and the push manager's API type. The two
 * lateinit fields are read during onCreate and nothing in this class assigns them, so they must be
 * set by the time AppInitializer.initialize returns; an unassigned one throws
 * UninitializedPropertyAccessException. KARTE setup reads its key from a string resource and
 * continues only for a 32-character key outside dry-run mode. It then discovers plugin libraries
 * through ServiceLoader and configures each one.
 */
package jp.co.valvilio.health.android.presentation

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.viewmodel.BaseApplication
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.valvilio.android.ads.runa.Runa
import com.valvilio.tech.mobile.rmc.Rmc
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import karte.KarteContext
import app.callbacks.AdjustDeeplinkListener
import jp.co.valvilio.health.android.R
import karte.KarteApp
import karte.KarteLibrary
import karte.KarteActivityMonitor
import logging.Logger2
import karte.KarteInAppMessaging
import push.PushManager
import app.remoteconfig.SpotConsentProvider
import app.base.KarteConfig
import startup.AppInitializer
import app.events.EventTracker2
import karte.KarteTracker
import app.nutrition.VisitorIdProvider
import java.util.ServiceLoader
import java.util.concurrent.TimeUnit

class MainApplication : BaseApplication() {
  lateinit var firebaseRemoteConfigHelper: SpotConsentProvider
  lateinit var pushManager: PushManager

  override fun onCreate() {
    super.onCreate()
    AppInitializer.initialize(this)

    // TimeUnit turns one hour into 3600 seconds, the minimum interval between remote-config
    // fetches.
    firebaseRemoteConfigHelper.setListener(
      FirebaseRemoteConfigSettings.Builder().run {
        setMinimumFetchIntervalInSeconds(TimeUnit.HOURS.toSeconds(1L))
        build()
      }
    )
    // clear() runs after the listener is set, so the settings are in place before the state is
    // reset.
    firebaseRemoteConfigHelper.clear()
    Runa.init(this)
    Runa.setDebug(false)

    // Set up the KARTE SDK with the app key from the "karte_app_key" string resource
    val karte = KarteApp.instance
    // A key that is already set means KARTE was set up before, so the whole bootstrap is skipped.
    if (karte.config.appKey.isNotEmpty()) {
      Logger2.warn("KarteApp", "APP_KEY is already exists.")
    } else {
      val karteConfig = KarteConfig.create()
      val res = resources
      // The lookup is by name in the package that owns R.id.karte_resources; a missing resource
      // gives id 0, so the key stays empty and fails the length check below.
      val id = res.getIdentifier(
        "karte_app_key", "string",
        res.getResourcePackageName(R.id.karte_resources)
      )
      karteConfig.appKey = if (id == 0) "" else res.getString(id)
      // Only a key of exactly 32 characters goes on; a 31-character key, for example, is only
      // logged.
      if (karteConfig.appKey.length != 32) {
        Logger2.warn("KarteApp", "Invalid APP_KEY is set. " + karteConfig.appKey)
      } else if (!karteConfig.isDryRun) {
        // KarteApp is registered as lifecycle callbacks, so it must implement
        // ActivityLifecycleCallbacks.
        if (applicationContext is Application) {
          karte.application = applicationContext as Application
          karte.application.registerActivityLifecycleCallbacks(karte)
          karte.activityMonitor = KarteActivityMonitor(karte.application)
          karte.config = karteConfig
          Logger2.info("KarteApp", "KARTE SDK initialize. appKey=" + karte.config.appKey + ", config=null")
          // One context, built from the application and key, is shared by the tracker, the
          // visitor-id provider and in-app messaging.
          val karteContext = KarteContext(karte.application, karte.config.appKey, "")
          karte.tracker = KarteTracker(this, karteContext, karte.config)
          karte.visitorIdProvider = VisitorIdProvider(karteContext)
          karte.inAppMessaging = KarteInAppMessaging(karte.config, karteContext)
          karte.eventTracker = EventTracker2()
          Logger2.debug("KarteApp", "load libraries")
          // ServiceLoader finds KarteLibrary implementations listed in META-INF/services that
          // KarteApp's class loader can see, and creates them lazily while the loop iterates.
          val libraries = ServiceLoader.load(KarteLibrary::class.java, KarteApp::class.java.classLoader)
          // Register each found library unless one with the same name is already registered
          for (library in libraries) {
            Logger2.info(
              "KarteApp",
              "Register library: " + library.name + ", " + library.version + ", " + library.description()
            )
            // De-duplicates by name, so the first library registered under a name wins.
            if (KarteApp.instance.libraries.none { it.name == library.name }) {
              KarteApp.instance.libraries.add(library)
            }
          }
          Logger2.debug(
            "KarteApp",
            "auto loaded libraries: " + libraries.count() + ", all libraries: " +
              KarteApp.instance.libraries.size + ". start configure."
          )
          // Configuration runs only after registration is complete, so every library is configured
          // against the full list.
          for (library in KarteApp.instance.libraries) {
            library.configure(KarteApp.instance)
          }
          KarteApp.instance.tracker?.let {
            it.properties.put("module_info", it.moduleInfo.toJson())
          }
        } else {
          Logger2.info("KarteApp", "Application context is not an Application instance.")
        }
      } else {
        Logger2.warn("KarteApp", "======================================================================")
        Logger2.warn("KarteApp", "Running mode is dry run.")
        Logger2.warn("KarteApp", "======================================================================\n")
      }
    }

    // The app token comes from resources, and the environment is fixed to production.
    val appToken: String? = getString(R.string.adjust_app_token)
    val environment: String = AdjustConfig.ENVIRONMENT_PRODUCTION
    val config = AdjustConfig(this, appToken, environment)
    config.setLogLevel(LogLevel.SUPRESS)
    config.setOnDeeplinkResponseListener(AdjustDeeplinkListener())
    Adjust.onCreate(config)
    // These callbacks report each activity's resume and pause to Adjust.
    registerActivityLifecycleCallbacks(AdjustActivityCallbacks())

    pushManager.setApiType(PushManager.PushManagerApiType.PushManagerAPITypeAPIC)
    Rmc.configure(this,
      "<RMC_SUBSCRIPTION_KEY>",
      "https://gateway-api.example/rmc/api/v1")
  }

  /**
   * Only resume and pause are forwarded to Adjust; the other lifecycle hooks do nothing.
   */
  class AdjustActivityCallbacks : ActivityLifecycleCallbacks {
    override fun onActivityCreated(
      activity: Activity,
      savedInstanceState: Bundle?
    ) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
      Adjust.onResume()
    }

    override fun onActivityPaused(activity: Activity) {
      Adjust.onPause()
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(
      activity: Activity,
      outState: Bundle
    ) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
  }

  companion object {
    const val DEFAULT_CODE = 0
  }
}
