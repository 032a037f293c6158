/*
 * Stores Java-serialized objects as files under a directory. Writes and the existence check behind
 * readAsync each run on a new thread, while the companion reads an object synchronously.
 */
package app.auth2

import app.core.AvailabilityCallback
import app.core.ObjectWriteListener
import app.core.ResultCallback
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.ObjectInputStream

class ObjectFileStore {

    val logTag: String = ObjectFileStore::class.java.name

    fun readAsync(parentDirectory: File, fileName: String, listener: AvailabilityCallback) {
        // Returns at once; the outcome reaches the listener from the worker thread.
        Thread(FileExistenceChecker(this, parentDirectory, fileName, listener)).start()
    }

    fun writeAsync(
            dataObject: Any,
            parentDirectory: File,
            fileName: String,
            listener: ObjectWriteListener,
    ) {
        // Callbacks arrive on that new thread, not on the caller's.
        Thread(ObjectFileWriter(parentDirectory, fileName, dataObject, listener)).start()
    }

    /** Writes as above and tells [listener] how it ended: the written message, or the cause of the failure. */
    fun writeAsync(dataObject: Any, parentDirectory: File, fileName: String, listener: ResultCallback) =
            writeAsync(dataObject, parentDirectory, fileName, object : ObjectWriteListener {
                // Adapts ObjectWriteListener calls to ResultCallback, mapping onError to
                // onFailure.
                override fun onSuccess(message: String) = listener.onSuccess(message)
                override fun onError(error: Throwable) = listener.onFailure(error)
            })

    companion object {

        @JvmStatic
        @Throws(IOException::class)
        fun readObjectFromFile(parentDirectory: File, fileName: String): Any =
                FileInputStream(File(parentDirectory, fileName)).use { file ->
                    ObjectInputStream(file).use {
                        it.readObject()
                    }
                }

        /** The name the A/B-testing SDK's experiment provider reads with. */
        @JvmStatic
        @Throws(IOException::class)
        fun readObject(parentDirectory: File, fileName: String): Any = readObjectFromFile(parentDirectory, fileName)
    }
}
