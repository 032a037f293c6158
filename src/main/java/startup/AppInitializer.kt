package startup

import android.app.Application
import experiment.AbTestingInitializer
import push.PushInitializer

/**
 * Starts the outside SDKs whose singletons the app component hands out (the push manager, the
 * A/B-testing provider). The application base runs it before injecting; later calls do nothing.
 */
object AppInitializer {
    @JvmStatic
    fun initialize(application: Application) {
        PushInitializer.initialize(application)
        AbTestingInitializer.initialize(application)
    }
}
