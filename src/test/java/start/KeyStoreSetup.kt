package start

import keystore.AndroidKeyStoreStandIn
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric loads this (META-INF/services) before each test's Application, for the tests and the
 * start command alike: the host's AndroidKeyStore is the stand-in in stubs/.
 */
class KeyStoreSetup : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() = AndroidKeyStoreStandIn.install()
}
