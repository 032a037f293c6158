/*
 * Stores one RegistrationModel as a Java-serialized file in the app's files directory, with save,
 * load and clear all guarded by one lock. saveModel deletes the old file and writes the new model,
 * while loadModel returns null when the file is absent or cannot be read. Read and write failures
 * are logged, not thrown.
 */
package push

import android.content.Context
import com.valvilio.tech.mobile.push.model.RegistrationModel
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InvalidClassException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

internal object RegistrationCache {
    private val logger = DebugLogger(RegistrationCache::class.java.simpleName)

    //Lock object to guard cache file
    private val cacheLock = ReentrantLock()

    private const val CACHE_FILE_NAME = "register_req_params"

    fun clearCache(context: Context) {
        cacheLock.withLock {
            val cacheFile = File(context.filesDir, CACHE_FILE_NAME)
            val fileFound = cacheFile.exists()
            val deleteStatus = if (fileFound) cacheFile.delete() else false
            logger.debug("${Thread.currentThread()} : Cache file Name = ${cacheFile.name}, isExists = $fileFound, isDeleted= $deleteStatus, path = [${cacheFile.path}].")
        }
    }

    fun saveModel(context: Context, registrationModel: RegistrationModel) {
        cacheLock.withLock {
            // clearCache takes cacheLock again, which works because a ReentrantLock lets the
            // thread that already holds it re-enter, so the delete and the write happen as one
            // locked step.
            clearCache(context)
            val cacheFile = File(context.filesDir, CACHE_FILE_NAME)
            writeModel(cacheFile, registrationModel)
            logger.debug("${Thread.currentThread()} : Data has been written into the cache. $registrationModel")
        }
    }

    fun loadModel(context: Context): RegistrationModel? {
        return cacheLock.withLock {
            val cacheFile = File(context.filesDir, CACHE_FILE_NAME)
            if (cacheFile.exists()) {
                readModel(cacheFile)
            } else {
                null
            }
        }.also {
            logger.debug("data = $it")
        }
    }

    private fun writeModel(cacheFile: File, data: RegistrationModel) {
        try {
            val fos = FileOutputStream(cacheFile)
            fos.use {
                ObjectOutputStream(fos).use { oos -> oos.writeObject(data) }
            }
        } catch (e: IOException) {
            logger.errorWithCause(e, "Writing reg param [$data] failed.")
        }
    }

    /**
     * Returns null if the file cannot be opened, or if the stored object has an incompatible or
     * missing class or is not a RegistrationModel. The inner catches handle the class cases before
     * the outer IOException handler sees them.
     */
    private fun readModel(cacheFile: File): RegistrationModel? {
        var data: RegistrationModel? = null
        try {
            val fis = FileInputStream(cacheFile)
            fis.use {
                ObjectInputStream(fis).use { ois ->
                    try {
                        data = ois.readObject() as RegistrationModel
                    } catch (e: InvalidClassException) {
                        logger.errorWithCause(e, "Data could not be read from $CACHE_FILE_NAME")
                    } catch (e: ClassNotFoundException) {
                        logger.errorWithCause(e, "Data could not be read from $CACHE_FILE_NAME")
                    } catch (e: ClassCastException) {
                        logger.errorWithCause(e, "Data could not be read from $CACHE_FILE_NAME")
                    }
                }
                // Reached even when an inner catch logged a failure, so this message alone does
                // not mean data was loaded.
                logger.debug("${Thread.currentThread()} : Data has been read from cache.")
            }
        } catch (e: IOException) {
            logger.errorWithCause(e, "Data could not be read from $CACHE_FILE_NAME")
        }
        return data
    }
}
