package startup

import app.remoteconfig.RemoteConfigRepository
import jp.co.valvilio.health.android.presentation.MainApplication
import push.PushManager

/** Injects the application's fields from the same sources as the app component's providers. */
object AppInitializer {
    @JvmStatic
    fun initialize(application: MainApplication) {
        application.firebaseRemoteConfigHelper = RemoteConfigRepository(application)
        application.pushManager = PushManager.instance ?: throw PushManager.NotInitializedException()
    }
}
