package app.viewmodel

import jp.co.valvilio.health.android.presentation.MainApplication
import jp.co.valvilio.health.android.presentation.receiver.AppUpgradeReceiver

/**
 * Base of [AppComponent], in the place of the one the DI code generator writes: the injections
 * and accessors the application-wide component offers.
 */
internal abstract class SingletonComponent {
    abstract fun injectMainApplication(mainApplication: MainApplication)

    abstract fun injectAppUpgradeReceiver(appUpgradeReceiver: AppUpgradeReceiver)

    abstract fun emptyBooleanSet(): Set<Boolean>

    abstract fun newSubcomponentBuilder(): ComponentParent
}
