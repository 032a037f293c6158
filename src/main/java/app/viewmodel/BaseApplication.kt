package app.viewmodel

import android.app.Application

/**
 * Base of the app's Application class, in the place of the one the DI code generator writes; the
 * fields are injected by startup.AppInitializer.
 */
abstract class BaseApplication : Application()
