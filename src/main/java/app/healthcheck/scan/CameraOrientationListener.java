package app.healthcheck.scan;

import app.databinding.HealthCheckScanBinding;

import androidx.camera.core.impl.a1_2;
import androidx.camera.core.impl.b0_2;
import androidx.camera.core.impl.f2_2;
import androidx.camera.view.PreviewView;

import a0.g0_2;
import a0.y1_2;

import android.content.Context;
import android.util.Size;
import android.view.OrientationEventListener;

public final class CameraOrientationListener extends OrientationEventListener {
    public final HealthCheckScanFragment cameraFragment;

    public CameraOrientationListener(HealthCheckScanFragment healthCheckScanFragment, Context context) {
        super(context);
        this.cameraFragment = healthCheckScanFragment;
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        Size resolution;
        // -1 is OrientationEventListener's "unknown orientation", e.g. a device lying flat. It
        // must not map to a rotation.
        if (orientation == -1) {
            return;
        }
        boolean rotationChanged = true;
        // Maps sensor degrees to rotation codes 0..3. Device degrees and the codes run in opposite
        // directions: 100° gives 3 and 270° gives 1. Anything from 315° up to 44° gives 0.
        int rotation = orientation >= 45 && orientation < 135 ? 3 : (orientation >= 135 && orientation < 225) ? 2 : (orientation >= 225 && orientation < 315) ? 1 : 0;
        HealthCheckScanFragment healthCheckScanFragment = this.cameraFragment;
        y1_2 currentUseCase = healthCheckScanFragment.imageAnalysis;
        // Nothing runs when the current use case already reports this rotation, so steady jitter
        // inside one 90° band costs no rebinds.
        if (!(currentUseCase != null && ((a1_2) currentUseCase.f).L(0) == rotation)) {
            ((HealthCheckScanBinding) healthCheckScanFragment.getBinding()).previewView.setScaleType(rotation == 0 || rotation == 2 ? PreviewView.ScaleType.FILL_START : PreviewView.ScaleType.FILL_CENTER);
            g0_2 imageAnalysis = healthCheckScanFragment.imageAnalysis;
            if (imageAnalysis != null) {
                int targetRotation = ((a1_2) imageAnalysis.f).L(-1);
                // -1 means no target rotation is set yet. A set target equal to the new one needs
                // no config change, and no camera refresh.
                if (targetRotation != -1 && targetRotation == rotation) {
                    rotationChanged = false;
                } else {
                    f2_2.a_2 editor = imageAnalysis.k(imageAnalysis.e);
                    g0_2.c_2 configBuilder = (g0_2.c_2) editor;
                    a1_2 imageAnalysisConfig = (a1_2) configBuilder.c();

                    int oldRotation = imageAnalysisConfig.L(-1);
                    if (oldRotation == -1 || oldRotation != rotation) {
                        ((a1_2.a_2) editor).d(rotation);
                    }

                    // A quarter turn swaps the target resolution's width and height.
                    if (oldRotation != -1 && rotation != -1 && oldRotation != rotation) {
                        // Example: going from code 0 (0°) to code 3 (270°) gives |270-0| % 180 =
                        // 90, so a 640x480 resolution becomes 480x640.
                        int oldDegrees = d0.c_2.b(oldRotation);
                        if (Math.abs(d0.c_2.b(rotation) - oldDegrees) % 180 == 90 && (resolution = imageAnalysisConfig.z()) != null) {
                            ((a1_2.a_2) editor).a(new Size(resolution.getHeight(), resolution.getWidth()));
                        }
                    }
                    imageAnalysis.e = configBuilder.c();
                    b0_2 camera = imageAnalysis.c();
                    // With no camera, the rebuilt config is used as is.
                    if (camera == null) {
                        imageAnalysis.f = imageAnalysis.e;
                    } else {
                        imageAnalysis.f = imageAnalysis.o(camera.n(), imageAnalysis.d, imageAnalysis.h);
                    }
                }
                // Only a rotation that was actually written triggers the camera-side refresh.
                if (rotationChanged) {
                    b0_2 camera = imageAnalysis.c();
                    if (camera != null) {
                        imageAnalysis.n.b = imageAnalysis.i(camera, false);
                    }
                }
            }
        }
    }
}
