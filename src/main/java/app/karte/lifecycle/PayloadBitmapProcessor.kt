package app.karte.lifecycle

import android.graphics.Bitmap
import org.json.JSONObject
import java.util.concurrent.Executor

/**
 * Handles a message payload once its image is decoded; [executor] runs that work.
 */
interface PayloadBitmapProcessor {
    val executor: Executor

    fun process(payload: JSONObject, bitmap: Bitmap?)
}

/**
 * Hands [payload] and its decoded [bitmap] (possibly null) to [owner].
 */
class PayloadBitmapTask(
    private val owner: PayloadBitmapProcessor,
    private val payload: JSONObject,
    private val bitmap: Bitmap?
) : Runnable {
    override fun run() = owner.process(payload, bitmap)
}
