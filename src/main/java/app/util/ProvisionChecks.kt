package app.util

import dagger.internal.Preconditions

/**
 * The null check the app component runs on each provided value.
 */
object ProvisionChecks {
    @JvmStatic
    fun <T> requireProvided(value: T): T = Preconditions.checkNotNullFromProvides(value)
}
