package app.callbacks

import android.database.Cursor
import android.hardware.camera2.CaptureRequest
import android.util.Log
import java.io.IOException
import java.io.StringWriter
import java.util.Collections
import kotlin.text.Charsets
import app.crashlytics.data.SessionEvents

class CameraCallback(private val unique: Int, private val pack: Any?) : u0.b_2.c_2<Any?>,
    g6.z_2.a_2<Any?, Any?>, w5.e_2<Any?, Any?> {
    override fun apply(value: Any?): Any? {
    when(unique){
            1 -> {
                val store = pack as g6.z_2
                val cursor = value as Cursor
                // Column 0 holds the count and column 1 the log source; each row is recorded as
                // MAX_RETRIES_REACHED.
                while (cursor.moveToNext()) {
                    val count = cursor.getInt(0)
                    val logSource = cursor.getString(1)
                    store.f(count, c6.c_2.a_2.MAX_RETRIES_REACHED, logSource)
                }
                return null
            }
                else -> {
                    val event = value as vb.u_2
                    val writer = StringWriter()
                    try {
                        // On IOException whatever the writer holds is still logged and returned.
                        SessionEvents.SESSION_EVENT_ENCODER.a(writer, event)
                    } catch (e: IOException) {
                    }
                    val encoded = writer.toString()
                    Log.d("EventGDTLogger", "Session Event: $encoded")
                    return encoded.toByteArray(Charsets.UTF_8)
                }
        }
    }

    override fun a(completer: u0.b_2.a_2<Any?>): Any {
        (pack as u0_2.a_2).let {
            val camera2CameraControlImpl3A = it.a.h
            // When b is false the completer fails with "Camera is not active." and no request is
            // sent.
            if (camera2CameraControlImpl3A.b) {
                val builder = androidx.camera.core.impl.j0_2.a_2()
                builder.c = camera2CameraControlImpl3A.c
                builder.f = true
                val builder1 = androidx.camera.core.impl.j1_2.P()
                // Value 1 is CONTROL_AE_PRECAPTURE_TRIGGER_START, sent in a single request.
                builder1.S(s.a_2.O(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER), 1)
                builder.c(s.a_2(androidx.camera.core.impl.n1_2.O(builder1)))
                builder.b(l2_2(completer))
                camera2CameraControlImpl3A.a.q(Collections.singletonList(builder.d()))
            } else {
                completer.b(a0.m_2("Camera is not active."))
			}
            // Set on both paths, including the failure.
            it.b.b=true
            return "AePreCapture"
		}
	}
}
