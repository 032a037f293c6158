/*
 * Reports whether fileName exists under parentDirectory through the callback, on whatever thread
 * runs it; an IOException counts as absent.
 */
package app.auth2

import app.core.AvailabilityCallback
import java.io.File
import java.io.IOException

class FileExistenceChecker(
	val store: ObjectFileStore,
	val parentDirectory: File,
	val fileName: String,
	val listener: AvailabilityCallback) : Runnable {

	override fun run() {
		try {
			val file = File(parentDirectory, fileName)
			if (file.exists()) {
				listener.onAvailabilityResult(true)
			}
			else {
				listener.onAvailabilityResult(false)
			}
		}
		catch (ex : IOException) {
			listener.onAvailabilityResult(false)
		}
	}

}
