package app.callbacks

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.record.OverviewFragment

class SessionCallback(private val owner: Any?) : p.a_2<Any?, Any?>, FragmentResultListener, dm.q_2.b_2 {
    override fun apply(p0: Any?): Any?{
    (owner as w2_2).let {
            val surfaces = owner.d
            // Precondition: the state must be SESSION_INITIALIZED, and every session surface must
            // be an x1_2.
            a7.a_2.b("Invalid state state:${owner.i}", owner.i == w2_2.c_2.SESSION_INITIALIZED)
            val sessionSurfaces = owner.h.b()
            val cameraSessionSurfaces = mutableListOf<androidx.camera.core.impl.x1_2>()
            for (surface in sessionSurfaces) {
                a7.a_2.b("Surface must be SessionProcessorSurface", surface is androidx.camera.core.impl.x1_2)
                cameraSessionSurfaces.add(surface as androidx.camera.core.impl.x1_2)
            }

            owner.g = j1_2(
                surfaces,
                cameraSessionSurfaces
            )
            a0.x0_2.a("ProcessingCaptureSession", "== onCaptureSessinStarted (id = ${owner.m})")
            owner.a.h()
            // The state advances before the pending config and session are applied, so both see
            // the started state.
            owner.i = w2_2.c_2.ON_CAPTURE_SESSION_STARTED
            owner.f?.let { configToBeSet ->
                owner.h(configToBeSet)
            }
            owner.j_2?.let { session ->
                owner.f(session)
                // Cleared after use so the pending session is applied only once.
                owner.j_2 = null
            }
            return null
        }
	}
    override fun onFragmentResult(requestKey: String,bundle: Bundle){
        (owner as OverviewFragment).let {
            // Reloads on every result; the bundle is not read.
            owner.reload()
        }
    }
}
