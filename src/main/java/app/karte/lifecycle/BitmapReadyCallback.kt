package app.karte.lifecycle

import android.graphics.Bitmap
import org.json.JSONObject

/**
 * Callback invoked with a decoded [Bitmap] (possibly `null`). Builds a
 * [PayloadBitmapTask] from the owner, the JSON payload and that bitmap, and
 * runs it on the owner's executor.
 */
class BitmapReadyCallback(
    lifecycleService: PayloadBitmapProcessor,
    payloads: JSONObject
) : (Bitmap?) -> Unit {

    private val owner: PayloadBitmapProcessor = lifecycleService
    private val json: JSONObject = payloads

    /**
     * A null bitmap is passed on unchanged, and the task is given to the owner's executor instead
     * of running here.
     */
    override fun invoke(bitmap: Bitmap?) {
        val runnable = PayloadBitmapTask(owner, json, bitmap)
        owner.executor.execute(runnable)
    }
}
