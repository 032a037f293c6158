package app.context

import android.content.Context

/**
 * Holds the application context that the app component hands to the objects it builds.
 */
class ContextModule(@JvmField val context: Context)
