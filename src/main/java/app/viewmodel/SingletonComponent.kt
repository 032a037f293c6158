package app.viewmodel

import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.internal.GeneratedComponent
import jp.co.valvilio.health.android.presentation.MainApplication
import jp.co.valvilio.health.android.presentation.receiver.AppUpgradeReceiver

/**
 * Base of [AppComponent], in the place of the one the DI code generator writes: the injections
 * and accessors the application-wide component offers, and the builder of the per-activity
 * components below it.
 */
internal abstract class SingletonComponent :
    GeneratedComponent, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    abstract fun injectMainApplication(mainApplication: MainApplication)

    abstract fun injectAppUpgradeReceiver(appUpgradeReceiver: AppUpgradeReceiver)

    abstract fun emptyBooleanSet(): Set<Boolean>

    /** No module disables the fragment getContext() fix, so the set is empty. */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptyBooleanSet()

    abstract fun newSubcomponentBuilder(): ComponentParent

    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
        RetainedComponent.Builder(this as AppComponent)
}
