/*
 * Serializes one object into a file on a worker thread and reports a success message or an error
 * to the listener.
 */
package app.auth2

import app.core.ObjectWriteListener
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.ObjectOutputStream

class ObjectFileWriter(
        private val parentDirectory: File,
        private val fileName: String,
        private val dataObject: Any,
        private val listener: ObjectWriteListener,
) : Runnable {

    private val stream: FileOutputStream? = null

    override fun run() {
        try {
            // stream is always null, so each run opens the file anew, creating it or truncating
            // its existing contents.
            val outputStream = stream ?: FileOutputStream(File(parentDirectory, fileName))
            outputStream.use { ObjectOutputStream(it).apply { writeObject(dataObject) }.also {
                // Closing before onSuccess makes the message follow a flushed write; the later
                // close by use has no further effect.
                it.close()
                outputStream.close()
                listener.onSuccess(
                        "object of [${dataObject.javaClass.name}] " +
                                "has been written into $fileName " +
                                "[${parentDirectory.path}]."
                )
            } }
        } catch (e: IOException) {
            // A blank exception message is replaced with text naming the class, the file and the
            // directory.
            listener.onError(Throwable(
                    if (e.message.isNullOrBlank()) {
                        "object of [${dataObject.javaClass.name}] " +
                                "could not be written into $fileName " +
                                "[${parentDirectory.path}]."
                    } else {
                        e.message.toString()
                    }, e))
        }
    }
}
