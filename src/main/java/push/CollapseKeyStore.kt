/*
 * Keeps a properties file in the no-backup directory that maps each message collapse key to the
 * time, in milliseconds, when it was stored, so repeated messages can be spotted. Callers load the
 * whole file, change it and save it back, and removeExpiredKeys prunes entries at least 24 hours
 * old before a check.
 */
package push

import android.content.Context
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.Properties
import java.util.concurrent.TimeUnit
import kotlin.math.abs

internal class CollapseKeyStore(context: Context) {
    val logger = DebugLogger(CollapseKeyStore::class.java.simpleName)
    private val filePath = context.noBackupFilesDir.absolutePath + File.separator + "push_collapse_key.properties"

    fun removeExpiredKeys() {
        val file = File(filePath)
        if (!file.exists()) {
            file.createNewFile()
        }
        val properties = loadProperties()
        val properties2 = properties.stringPropertyNames()

        properties2.forEach { key ->
            try {
                // Age in whole hours. Because of abs, a stored time 24 or more hours in the future
                // also counts as expired: a difference of -90,000,000 ms gives -25 hours, so the
                // key is removed.
                val expiredTime = TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis() - (properties.getProperty(key).toLong()))
                if (abs(expiredTime) >= 24) {
                    properties.remove(key)
                }
            } catch (e: NumberFormatException) {
                logger.errorWithCause(e,"Invalid property data to get time in milliseconds")
            }
        }
        saveProperties(properties)
    }

    fun loadProperties(): Properties {
        val properties = Properties()
        try {
            val reader = FileInputStream(filePath).reader(StandardCharsets.UTF_8)
            reader.use {
                properties.load(it)
            }
        } catch (ex: IOException) {
            logger.errorWithCause(ex, "Failed to load properties from internal file")
        }
        return properties
    }

    fun saveProperties(properties: Properties) {
        try {
            val writer = FileOutputStream(filePath).writer(StandardCharsets.UTF_8)
            writer.use {
                properties.store(it, "")
            }
        } catch (ex: IOException) {
            logger.errorWithCause(ex, "Failed to store properties into internal file")
        }
    }
}
