/*
 * Returns the JVM default locale, read afresh on each call.
 */
package app.health

import java.util.Locale

object LocaleHelper {
    @JvmStatic
    fun currentLocale(): Locale = Locale.getDefault()
}
