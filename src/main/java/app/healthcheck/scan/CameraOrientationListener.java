package app.healthcheck.scan;

import app.databinding.HealthCheckScanBinding;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.view.PreviewView;

import android.content.Context;
import android.view.OrientationEventListener;

public final class CameraOrientationListener extends OrientationEventListener {
    public final HealthCheckScanFragment cameraFragment;

    public CameraOrientationListener(HealthCheckScanFragment healthCheckScanFragment, Context context) {
        super(context);
        this.cameraFragment = healthCheckScanFragment;
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        // -1 is OrientationEventListener's "unknown orientation", e.g. a device lying flat. It
        // must not map to a rotation.
        if (orientation == -1) {
            return;
        }
        // Maps sensor degrees to rotation codes 0..3. Device degrees and the codes run in opposite
        // directions: 100° gives 3 and 270° gives 1. Anything from 315° up to 44° gives 0.
        int rotation = orientation >= 45 && orientation < 135 ? 3 : (orientation >= 135 && orientation < 225) ? 2 : (orientation >= 225 && orientation < 315) ? 1 : 0;
        HealthCheckScanFragment healthCheckScanFragment = this.cameraFragment;
        ImageAnalysis imageAnalysis = healthCheckScanFragment.imageAnalysis;
        // Nothing runs when the analysis already targets this rotation, so steady jitter inside one
        // 90° band costs no rebinds.
        if (!(imageAnalysis != null && imageAnalysis.getTargetRotation() == rotation)) {
            ((HealthCheckScanBinding) healthCheckScanFragment.getBinding()).previewView.setScaleType(rotation == 0 || rotation == 2 ? PreviewView.ScaleType.FILL_START : PreviewView.ScaleType.FILL_CENTER);
            if (imageAnalysis != null) {
                // Rebuilds the analysis config with the new target rotation (a quarter turn swaps
                // the target resolution's width and height) and refreshes the camera side.
                imageAnalysis.setTargetRotation(rotation);
            }
        }
    }
}
