/*
 * Drives a native analyzer (KzshAnalyzer) through numbered states and turns its per-frame results
 * into validated RemoteConfigSource lists. writeFrame loads a format file, resets the shared state
 * and initializes from state 0; getConfig starts from state 1, getState pauses from state 2, and
 * stop pauses, then finalizes. In state 2, processFrame matches completed analysis items to
 * pending items by name, emits valid ones on analysisFlow and records failing indexes. release
 * re-runs those indexes and re-arms the one-shot signal on stateLiveData.
 */
package app.analyzer

import android.content.Context
import android.graphics.Rect
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.MutableLiveData
import app.dialog.Box
import app.logging.LogHub
import app.util.postUnitValue
import java.io.File
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import jp.co.torvora.kazashireader.analyzeocrcore.data.KzshAnalysisInfo
import jp.co.torvora.kazashireader.io.AnalyzeFormatFiles
import jp.co.torvora.kazashireader.jni.AnalyzerFormat
import jp.co.torvora.kazashireader.jni.KzshAnalyzer
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class OcrAnalyzer(private val context: Context) : CameraFrameSink {
    /**
     * Created only in writeFrame, so writeFrame must run before processFrame or release read it.
     */
    private lateinit var analysisInfo: KzshAnalysisInfo
    /**
     * No replay or buffer: emit suspends until every current collector takes the list, and a list
     * emitted with no collectors is dropped.
     */
    private val analysisFlow = MutableSharedFlow<List<RemoteConfigSource>>()
    private val analysisFlowView: SharedFlow<List<RemoteConfigSource>>
        get() = analysisFlow
    private val stateLiveData = MutableLiveData<Box<Unit>>()
    private val stateLiveDataView: MutableLiveData<Box<Unit>>
        get() = stateLiveData
    /**
     * Set by writeFrame and release, cleared by processFrame when it posts, so each reset gives at
     * most one post.
     */
    private val resetPending = AtomicBoolean(false)
    /**
     * Indexes into analysisInfo.items whose resolved value failed isValid; later frames skip them
     * until release or writeFrame clears the set.
     */
    private val invalidItemIndexes = LinkedHashSet<Int>()
    private val pendingItems = ArrayList<RemoteConfigSource>()

    /**
     * The state is read twice so that a running analyzer (state 2) is paused and then, if that
     * leaves it in state 1, finalized in the same call.
     */
    override fun stop() {
        if (KzshAnalyzer.GetKzshAnalyzerState() == 2) {
            KzshAnalyzer.PauseKzshAnalyzer()
        }
        if (KzshAnalyzer.GetKzshAnalyzerState() == 1) {
            KzshAnalyzer.FinalKzshAnalyzer()
        }
        invalidItemIndexes.clear()
        pendingItems.clear()
    }

    override fun getFrameFlow(): SharedFlow<List<RemoteConfigSource>> {
        return analysisFlowView
    }

    /**
     * Each listed case maps to itself and else passes the value through, so this returns the state
     * unchanged.
     */
    override fun getRotation(): Int {
        return when (val state = KzshAnalyzer.GetKzshAnalyzerState()) {
            -1 -> -1
            0 -> 0
            1 -> 1
            2 -> 2
            else -> state
        }
    }

    override fun getLifecycleScope(): MutableLiveData<Box<Unit>> {
        return stateLiveDataView
    }

    /**
     * Runs only in state 2, else fails with -1. A native code of 100 or 0..10 is returned as
     * success even when nothing is emitted; any other code fails with that code.
     */
    override fun processFrame(
        imageByteArray: ByteArray,
        width: Int,
        height: Int,
        analysisRange: Rect,
        scope: LifecycleCoroutineScope
    ): Result<Int> {
        return if (KzshAnalyzer.GetKzshAnalyzerState() == 2) {
            val analyzerResult = KzshAnalyzer.execKzshAnalyzer(
                AnalyzerFormat.ANALYZER_FORMAT_50002,
                imageByteArray,
                width,
                height,
                analysisRange.left,
                analysisRange.top,
                analysisRange.right,
                analysisRange.bottom,
                analysisInfo
            )
            if (analyzerResult == 100 || analyzerResult in 0..10) {
                synchronized(this) {
                    if (pendingItems.isNotEmpty()) {
                        // Once pending items no longer outnumber invalid indexes, scanning stops
                        // and the else branch posts the one-shot signal.
                        if ((pendingItems.size > invalidItemIndexes.size)) {
                            val readyItems = ArrayList<RemoteConfigSource>()
                            var itemIndex = 0
                            // Example: pending [A, B]. If A matches analysis item 3 and resolves
                            // valid, A is removed and the loop continues without raising
                            // itemIndex, so B, now at index 0, is checked next. If it resolves
                            // invalid, 3 is recorded and the search for A goes on through the
                            // other analysis items.
                            pending@ while (itemIndex < pendingItems.size) {
                                val item = pendingItems[itemIndex]
                                for (i in 0..analysisInfo.items.size.minus(1)) {
                                    val analyzeItem = analysisInfo.items[i]
                                    if (analyzeItem.itemNameLarge == item.key && analyzeItem.isCompleted && !invalidItemIndexes.contains(
                                            i
                                        )
                                    ) {
                                        // The pending item resolves the analysis item's first
                                        // value into a RemoteConfigSource whose isValid decides
                                        // the branch.
                                        val checkResult =
                                            analyzeItem.valueInfo1.value.run(item::resolveSetting)
                                        if (checkResult.isValid()) {
                                            val log =
                                                "checkAnalysisInfo ${checkResult.key} = ${checkResult.value} index $i valid"
                                            LogHub.instance.log(log)
                                            readyItems.add(checkResult)
                                            pendingItems.removeAt(itemIndex)
                                            continue@pending
                                        } else {
                                            val log =
                                                "checkAnalysisInfo ${checkResult.key} = ${checkResult.value} index $i invalid"
                                            LogHub.instance.log(log)
                                            invalidItemIndexes.add(i)
                                        }
                                    }
                                }
                                itemIndex++
                            }
                            if (readyItems.isNotEmpty()) {
                                // processFrame does not suspend, so the emit runs in a coroutine
                                // on the caller's scope; readyItems is a new list each frame.
                                scope.launch {
                                    this@OcrAnalyzer.analysisFlow.emit(readyItems)
                                }
                            }
                        } else {
                            // getAndSet limits this to one post per reset, although the branch is
                            // reached on every later frame.
                            if (resetPending.getAndSet(false)) {
                                this.stateLiveData.postUnitValue()
                            }
                        }
                    }
                    Result.success(analyzerResult)
                }
            } else {
                Result.failure(AnalyzerException(analyzerResult))
            }
        } else {
            val log = "execAnalyzer error invalid state"
            LogHub.instance.log(log)
            Result.failure(AnalyzerException(-1))
        }
    }

    /**
     * Initializes only from state 0, else fails with -1; fails with -2 when the formats asset
     * folder is missing or empty. Prefers format_health.txt, otherwise the first listed asset.
     * Shared state and pendingItems are replaced before InitKzshAnalyzer, and a negative init code
     * becomes a failure carrying that code.
     */
    @Throws(IOException::class)
    override fun writeFrame(
        width: Int,
        height: Int,
        items: ArrayList<RemoteConfigSource>
    ): Result<Int> {
        return if (KzshAnalyzer.GetKzshAnalyzerState() == 0) {
            val exampleAssetsDir = "formats"
            val list =
                context.assets.list(exampleAssetsDir)
            if ((list != null) && list.isNotEmpty()) {
                val recognitionFormatFile =
                    list.find("format_health.txt"::equals) ?: list[0]
                // Copies the format files under filesDir so the native code can open one by path
                // built from that copy's output directory.
                AnalyzeFormatFiles.copy(context, context.filesDir.absolutePath)
                val formatFilePath =
                    "${AnalyzeFormatFiles.getFormatsOutDirPath(context)}${File.separator}$recognitionFormatFile"
                analysisInfo = KzshAnalysisInfo()
                resetPending.set(true)
                invalidItemIndexes.clear()
                pendingItems.clear()
                pendingItems.addAll(items)
                val initResult = KzshAnalyzer.InitKzshAnalyzer(
                    context,
                    formatFilePath,
                    analysisInfo,
                    width,
                    height,
                    ""
                )
                LogHub.instance.log("initAnalyzer $width $height result $initResult")
                if (initResult >= 0) Result.success(initResult) else Result.failure(
                    AnalyzerException(
                        initResult
                    )
                )
            } else {
                LogHub.instance.log("initAnalyzer error invalid format file path")
                Result.failure(AnalyzerException(-2))
            }
        } else {
            LogHub.instance.log("initAnalyzer error invalid state")
            Result.failure(AnalyzerException(-1))
        }
    }

    /**
     * Acts only in state 1 with recorded invalid indexes. Each in-range index is re-run and
     * logged, the set is cleared so processFrame checks those items again, and resetPending is
     * re-armed for the next post.
     */
    override fun release() {
        if (invalidItemIndexes.isNotEmpty() && KzshAnalyzer.GetKzshAnalyzerState() == 1) {
            val iterator = invalidItemIndexes.iterator()
            while (iterator.hasNext()) {
                val index = iterator.next()
                if (index >= 0 && index < analysisInfo.items.size) {
                    KzshAnalyzer.reAnalyzerItem(
                        index,
                        analysisInfo
                    ).also { result ->
                        val log = "reAnalyzerInvalidItem $index result $result"
                        LogHub.instance.log(log)
                    }
                }
            }
            invalidItemIndexes.clear()
            resetPending.set(true)
        }
    }

    /**
     * Pauses from state 2; a pause code other than 0 fails with that code, and other states fail
     * with -1.
     */
    override fun getState(): Result<Int> {
        return if (KzshAnalyzer.GetKzshAnalyzerState() == 2) {
            val pauseResult = KzshAnalyzer.PauseKzshAnalyzer()
            val log = "pauseAnalyzer result $pauseResult"
            LogHub.instance.log(log)
            if (pauseResult == 0) Result.success(pauseResult) else Result.failure(
                AnalyzerException(pauseResult)
            )
        } else {
            val log = "pauseAnalyzer error invalid state"
            LogHub.instance.log(log)
            Result.failure(AnalyzerException(-1))
        }
    }

    /**
     * Starts from state 1; a start code other than 0 fails with that code, other states fail with
     * -1.
     */
    override fun getConfig(): Result<Int> {
        return if (KzshAnalyzer.GetKzshAnalyzerState() == 1) {
            val startResult = KzshAnalyzer.StartKzshAnalyzer()
            val log = "startAnalyzer result $startResult"
            LogHub.instance.log(log)
            if (startResult == 0) Result.success(startResult) else Result.failure(
                AnalyzerException(startResult)
            )
        } else {
            val log = "startAnalyzer error invalid state"
            LogHub.instance.log(log)
            Result.failure(AnalyzerException(-1))
        }
    }
}
