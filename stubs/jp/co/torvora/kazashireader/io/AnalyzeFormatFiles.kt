// Stand-in for the OCR reader library's format-file helper: copies the recognition format files
// shipped in the app's assets ("formats") into app storage.
package jp.co.torvora.kazashireader.io

import android.content.Context
import java.io.File

object AnalyzeFormatFiles {

    private const val FORMATS_DIR = "formats"

    /** Copies every file of assets/formats into [outBaseDir]/formats, replacing older copies. */
    @JvmStatic
    fun copy(context: Context, outBaseDir: String) {
        val outDir = File(outBaseDir, FORMATS_DIR)
        outDir.mkdirs()
        val names = context.assets.list(FORMATS_DIR) ?: return
        for (name in names) {
            context.assets.open("$FORMATS_DIR/$name").use { input ->
                File(outDir, name).outputStream().use { output -> input.copyTo(output) }
            }
        }
    }

    /** The folder that [copy] fills when given the app's files folder. */
    @JvmStatic
    fun getFormatsOutDirPath(context: Context): String =
        File(context.filesDir, FORMATS_DIR).absolutePath
}
