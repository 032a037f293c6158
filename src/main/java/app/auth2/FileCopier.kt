/*
 * Moves a serialized object between files on whatever thread runs it. It deserializes the source,
 * writes the same object to the destination, and then deletes the source. Success passes the
 * object and a copy-and-delete message to FeatureStoreSuccessCallback, which stores it as the
 * features. I/O and class-loading errors bypass that step and go to the callback's error callback,
 * so nothing is stored.
 */
package app.auth2

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

class FileCopier(
		val sourceFile: File,
		val destFile: File,
		val listener: FeatureStoreSuccessCallback) : Runnable {

	override fun run() {
		try {
			val dataObject = FileInputStream(sourceFile).use { fis ->
				ObjectInputStream(fis).use { ois -> ois.readObject() }
			}
			FileOutputStream(destFile).use { fos ->
				ObjectOutputStream(fos).use { oos -> oos.writeObject(dataObject) }
			}
			val errorDetail: String
			val message = StringBuilder("${sourceFile.name} [${sourceFile.path}] has been copied to ${destFile.name} [${destFile.path}]. ")
			// A failed delete does not fail the copy; it only changes the message's ending.
			val deletionStatus: Boolean = sourceFile.delete()
			errorDetail = if (deletionStatus) {
				"${sourceFile.name} has been deleted."
			} else {
				"${sourceFile.name} could not be deleted."
			}
			message.append(errorDetail)
			listener.onSuccess(dataObject, message.toString())
		} catch(ex : IOException) {
			val message = if (ex.message != null && ex.message!!.isNotBlank()) ex.message!! else "${sourceFile.name} [${sourceFile.path}] could not be copied to ${destFile.name} [${destFile.path}]."
			val error = Throwable(message, ex)
			listener.callback.onFailure(error)
		} catch(ex : ClassNotFoundException) {
			val error = Throwable("${sourceFile.name} [${sourceFile.path}] could not be copied to ${destFile.name} [${destFile.path}].", ex)
			listener.callback.onFailure(error)
		}
	}

}
