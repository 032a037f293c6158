/*
 * Deletes the "LatestConfig" file in a directory on a worker thread and reports through the
 * listener. A deleted or already absent file gives a message; a failure goes through the
 * listener's callback.
 */
package app.auth2

import java.io.File
import java.io.IOException

class ConfigFileDeleter(
        private val parentDirectory: File,
        private val store: ObjectFileStore,
        private val listener: ConfigReadCallback,
) : Runnable {

    override fun run() {
        try {
            val file = File(parentDirectory, "LatestConfig")
            if (file.exists()) {
                if (file.delete()) {
                    listener.onMessage(
                            "LatestConfig (${file.path}) has been deleted.")
                } else {
                    listener.callback.onFailure(Throwable(
                            "LatestConfig [${file.path}] couldn't be deleted."))
                }
            } else {
                // A missing file counts as a message, not a failure.
                listener.onMessage(
                        "LatestConfig [${file.path}] does not exists to delete.")
            }
        } catch (e: IOException) {
            // Falls back to a fixed text with the directory path when the exception has no
            // message, and keeps the exception as the cause.
            listener.callback.onFailure(Throwable(
                    if (e.message.isNullOrBlank()) {
                        "LatestConfig [${parentDirectory.path}] couldn't be located to delete."
                    } else {
                        e.message.toString()
                    }, e))
        }
    }
}
