/*
 * Runs one guarded update of a CameraSession for a single camera id: it opens an update, and only
 * if the session knows that id does it build a configuration from the stored config and callback
 * and commit it. On every path, including a throw from buildSessionConfig, it calls endUpdate and
 * then SystemTrace.endSection. Listeners are notified only after a successful commit, once the
 * update and trace section have ended.
 */
package app.camerasession;

import androidx.camera.core.impl.f2_2;
import androidx.camera.core.impl.v1_2;
import androidx.camera.core.impl.y1_2;

import app.opengl.SystemTrace;
import cameracore.SessionListener;

public final class CameraSessionCloser implements v1_2.c_2 {

    public final CameraSession session;
    public final String cameraId;
    public final f2_2 config;
    public final y1_2 callback;

    public CameraSessionCloser(
            CameraSession session,
            String cameraId,
            f2_2 config,
            y1_2 callback
    ) {
        this.session = session;
        this.cameraId = cameraId;
        this.config = config;
        this.callback = callback;
    }

    @Override
    public final void a() {
        CameraSession session = this.session;
        // Every beginUpdate here is paired with exactly one endUpdate below, whichever branch
        // runs.
        session.beginUpdate();

        String cameraId = this.cameraId;
        if (session.hasSession(cameraId)) {
            CameraSessionConfiguration configuration;
            try {
                configuration = session.buildSessionConfig(
                        cameraId,
                        config,
                        callback
                );
            } catch (RuntimeException | Error e) {
                // A failed build leaves nothing committed; the update and trace section are still
                // closed before the error is rethrown unchanged.
                session.endUpdate();
                SystemTrace.endSection();
                throw e;
            }

            session.commitSession(configuration);
            session.endUpdate();

            // The listener set is read from the session before the trace ends, but notifying waits
            // until after endUpdate, so listeners see the committed configuration.
            SessionListeners listeners = session.listeners;
            SystemTrace.endSection();

            for (SessionListener l : listeners.items) {
                listeners.notifyListener(l);
            }
        } else {
            // An unknown camera id builds, commits and notifies nothing.
            session.endUpdate();
            SystemTrace.endSection();
        }
    }
}
