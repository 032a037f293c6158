package app.util2

import a0.e1_2
import a0.f0_2
import a0.g0_2
import a0.g1_2
import a0.l1
import a0.s_2
import a0.y1_2
import android.graphics.Rect
import android.util.Size
import androidx.camera.core.impl.a1_2
import androidx.camera.core.impl.n1_2
import androidx.camera.core.impl.p1_2
import androidx.camera.core.impl.x0_2
import app.databinding.HealthCheckScanBinding
import app.healthcheck.scan.HealthCheckScanFragment
import app.logging.LogHub
import h9.ListenableFuture
import app.util2.n_2
import app.util2.p_2
import app.util2.t_2

/**
 * kind picks the branch: 0 registers a surface and any other value binds the camera. owner and
 * value are cast per branch, so a mismatched pair throws ClassCastException.
 */
class CameraBindTask(val kind: Int, val owner: Any, val value: Any) : Runnable {

    override fun run() {
        when (kind) {

            // Registers the output's surface with the renderer
            0 -> {
                val processor = owner as p_2
                val output = value as l1

                val surface = output.Y(processor.c, n_2(processor, output))
                val renderer = processor.a
                renderer.d(true)
                renderer.c()
                val outputSurfaces = renderer.b
                // Only surfaces not yet tracked are added, so an existing entry keeps its value.
                if (!outputSurfaces.containsKey(surface)) {
                    outputSurfaces.put(surface, t_2.t)
                }
                processor.h.put(output, surface)
            }

            // Builds the preview and analysis use cases and binds them to the back camera
            else -> {
                val provider = owner as ListenableFuture<*>
                val self = value as HealthCheckScanFragment

                // get() blocks this thread until the provider future completes.
                val processCameraProvider = provider.get() as androidx.camera.lifecycle.f_2
                val strategy = m0.a_2.a

                // Preview and analysis request the same 1440x1080 size, a 4:3 ratio.
                val previewResolution = m0.c_2(3, Size(1440, 1080))
                val previewSelector = m0.b_2(strategy, previewResolution, 0)
                val previewBuilder = e1_2.a_2()
                val option = a1_2.n
                previewBuilder.a.S(option, previewSelector)
                val previewConfig = p1_2(n1_2.O(previewBuilder.a))
                a1_2.y(previewConfig)
                val preview = e1_2(previewConfig)
                self.cameraUseCase = preview
                preview.G((self.binding as HealthCheckScanBinding).previewView.surfaceProvider)

                val analysisResolution = m0.c_2(3, Size(1440, 1080))
                val analysisSelector = m0.b_2(strategy, analysisResolution, 0)
                val analysisBuilder = g0_2.c_2()
                analysisBuilder.a.S(option, analysisSelector)
                val analysisConfig = x0_2(n1_2.O(analysisBuilder.a))
                a1_2.y(analysisConfig)
                val imageAnalysis = g0_2(analysisConfig)
                self.imageAnalysis = imageAnalysis

                val executor = self.cameraExecutor
                val analyzer = self.imageAnalyzer

                // Analyzer and executor are assigned under analysisImpl.r, so they change
                // together.
                synchronized(imageAnalysis.o) {
                    val analysisImpl = imageAnalysis.n
                    val analyzerWrapper = f0_2(analyzer)
                    synchronized(analysisImpl.r) {
                        analysisImpl.a = analyzerWrapper
                        analysisImpl.g = executor
                    }
                    // p() runs only when no analyzer was set before, that is, on the first
                    // assignment.
                    if (imageAnalysis.p == null) {
                        imageAnalysis.p()
                    }
                    imageAnalysis.p = analyzer
                }

                val selector = s_2.c

                try {
                    // c() and the scan helper reset run before binding, and binding happens on
                    // every run.
                    processCameraProvider.c()
                    self.scanHelper.reset()
                    processCameraProvider.a(self.L(), selector, self.cameraUseCase, self.imageAnalysis)

                    val useCase: y1_2? = self.imageAnalysis
                    if (useCase != null) {
                        var resolutionInfo: g1_2? = null
                        val camera = useCase.c()
                        val size = useCase.b()
                        if (camera != null && size != null) {
                            val cropRect = useCase.i
                            // Without a crop rect the whole frame is used, for example Rect(0, 0,
                            // 1440, 1080).
                            val rect = cropRect ?: Rect(0, 0, size.width, size.height)
                            val rotation = useCase.i(camera, false)
                            resolutionInfo = g1_2(size, rect, rotation)
                        }
                        // resolutionInfo stays null when the camera or the size is missing, and
                        // then no indicators are saved.
                        if (resolutionInfo != null) {
                            val height: Int
                            val width: Int
                            // Portrait swaps the analysis size
                            if (self.I().configuration.orientation == 1) {
                                height = resolutionInfo.a.a.height
                                width = resolutionInfo.a.a.width
                            } else {
                                // Outside orientation 1 the sides are exchanged: a 1440x1080 size
                                // passes height 1440 and width 1080.
                                height = resolutionInfo.a.a.width
                                width = resolutionInfo.a.a.height
                            }
                            self.saveSelectedIndicators(height, width)
                        }
                    }
                } catch (error: Exception) {
                    // Binding failures are only logged, and run() returns normally.
                    LogHub.instance.log(error)
                }
            }
        }
    }
}
