package app.util2

import android.content.res.Configuration
import android.util.Size
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.ResolutionInfo
import androidx.camera.core.resolutionselector.AspectRatioStrategy
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.lifecycle.ProcessCameraProvider
import app.databinding.HealthCheckScanBinding
import app.healthcheck.scan.HealthCheckScanFragment
import app.logging.LogHub
import com.google.common.util.concurrent.ListenableFuture

/**
 * Binds the camera once the provider future completes (the scan screen passes kind 1). owner and
 * value are cast, so a mismatched pair throws ClassCastException.
 */
class CameraBindTask(val kind: Int, val owner: Any, val value: Any) : Runnable {

    override fun run() {
        when (kind) {

            // Builds the preview and analysis use cases and binds them to the back camera
            else -> {
                val provider = owner as ListenableFuture<*>
                val self = value as HealthCheckScanFragment

                // get() blocks this thread until the provider future completes.
                val processCameraProvider = provider.get() as ProcessCameraProvider
                val strategy = AspectRatioStrategy.RATIO_4_3_FALLBACK_AUTO_STRATEGY

                // Preview and analysis request the same 1440x1080 size, a 4:3 ratio.
                val previewResolution = ResolutionStrategy(Size(1440, 1080), ResolutionStrategy.FALLBACK_RULE_CLOSEST_LOWER_THEN_HIGHER)
                val previewSelector = ResolutionSelector.Builder()
                    .setAspectRatioStrategy(strategy)
                    .setResolutionStrategy(previewResolution)
                    .build()
                val preview = Preview.Builder().setResolutionSelector(previewSelector).build()
                self.cameraUseCase = preview
                preview.setSurfaceProvider((self.binding as HealthCheckScanBinding).previewView.surfaceProvider)

                val analysisResolution = ResolutionStrategy(Size(1440, 1080), ResolutionStrategy.FALLBACK_RULE_CLOSEST_LOWER_THEN_HIGHER)
                val analysisSelector = ResolutionSelector.Builder()
                    .setAspectRatioStrategy(strategy)
                    .setResolutionStrategy(analysisResolution)
                    .build()
                val imageAnalysis = ImageAnalysis.Builder().setResolutionSelector(analysisSelector).build()
                self.imageAnalysis = imageAnalysis

                // Analyzer and executor are set together.
                imageAnalysis.setAnalyzer(self.cameraExecutor, self.imageAnalyzer)

                val selector = CameraSelector.DEFAULT_BACK_CAMERA

                try {
                    // The camera is unbound and the scan helper reset before binding, and binding
                    // happens on every run.
                    processCameraProvider.unbindAll()
                    self.scanHelper.stop()
                    processCameraProvider.bindToLifecycle(self.viewLifecycleOwner, selector, preview, imageAnalysis)

                    // Without a resolution (no camera or size yet) no indicators are saved.
                    val resolutionInfo: ResolutionInfo? = imageAnalysis.resolutionInfo
                    if (resolutionInfo != null) {
                        val height: Int
                        val width: Int
                        // Portrait swaps the analysis size
                        if (self.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                            height = resolutionInfo.resolution.height
                            width = resolutionInfo.resolution.width
                        } else {
                            // Outside portrait the sides are exchanged: a 1440x1080 size passes
                            // height 1440 and width 1080.
                            height = resolutionInfo.resolution.width
                            width = resolutionInfo.resolution.height
                        }
                        self.saveSelectedIndicators(height, width)
                    }
                } catch (error: Exception) {
                    // Binding failures are only logged, and run() returns normally.
                    LogHub.instance.logException(error)
                }
            }
        }
    }
}
