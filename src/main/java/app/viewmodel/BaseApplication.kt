package app.viewmodel

import android.app.Application
import app.context.ContextModule
import app.di.AppModule
import dagger.hilt.internal.GeneratedComponentManager
import jp.co.valvilio.health.android.presentation.MainApplication
import serializers.StackTraceCompactor
import startup.AppInitializer

/**
 * Base of the app's Application class, in the place of the one the DI code generator writes: it
 * builds the app component once per application and injects the application from it before the
 * application's own onCreate runs; activities and fragments reach the component through it.
 */
abstract class BaseApplication : Application(), GeneratedComponentManager<Any> {

    internal val component: AppComponent by lazy { createComponent(this) }

    override fun generatedComponent(): Any = component

    override fun onCreate() {
        // The SDK singletons the graph hands out (the push manager) must exist before injecting.
        AppInitializer.initialize(this)
        component.injectMainApplication(this as MainApplication)
        super.onCreate()
    }

    companion object {
        /** The app component for [application], as the application builds it. */
        @JvmStatic
        internal fun createComponent(application: Application): AppComponent =
            AppComponent(AppModule(), ContextModule(application), StackTraceCompactor.instance)
    }
}
