// Stand-in for the OCR reader library's native analyzer (a JNI engine that no registry serves).
// It keeps the engine's life cycle: 0 = not initialised, 1 = initialised or paused, 2 = running.
// There is no recognition engine here, so execKzshAnalyzer recognises nothing and reports -1.
package jp.co.torvora.kazashireader.jni

import android.content.Context
import java.io.File
import jp.co.torvora.kazashireader.analyzeocrcore.data.KzshAnalysisInfo

object KzshAnalyzer {

    private var state = 0

    @JvmStatic
    @Synchronized
    fun GetKzshAnalyzerState(): Int = state

    /** Needs state 0 and a readable format file; -1 for a wrong state, -2 for a missing file. */
    @JvmStatic
    @Synchronized
    fun InitKzshAnalyzer(
        context: Context,
        formatFilePath: String,
        info: KzshAnalysisInfo,
        width: Int,
        height: Int,
        option: String
    ): Int {
        if (state != 0) return -1
        if (!File(formatFilePath).canRead()) return -2
        state = 1
        return 0
    }

    @JvmStatic
    @Synchronized
    fun StartKzshAnalyzer(): Int {
        if (state != 1) return -1
        state = 2
        return 0
    }

    @JvmStatic
    @Synchronized
    fun PauseKzshAnalyzer(): Int {
        if (state != 2) return -1
        state = 1
        return 0
    }

    @JvmStatic
    @Synchronized
    fun FinalKzshAnalyzer(): Int {
        state = 0
        return 0
    }

    /** No recognition engine: nothing is read from the frame, and -1 is returned. */
    @JvmStatic
    @Synchronized
    fun execKzshAnalyzer(
        format: Int,
        image: ByteArray,
        width: Int,
        height: Int,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        info: KzshAnalysisInfo
    ): Int = -1

    /** Clears the item's recognised data so that it is analysed again; -1 for a bad index. */
    @JvmStatic
    @Synchronized
    fun reAnalyzerItem(index: Int, info: KzshAnalysisInfo): Int {
        val item = info.items?.getOrNull(index) ?: return -1
        item.clearData()
        return 0
    }
}
