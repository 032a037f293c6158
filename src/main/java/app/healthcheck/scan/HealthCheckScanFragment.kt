package app.healthcheck.scan

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.analyzer.CameraFrameSink
import app.click.ViewBindListener
import app.databinding.HealthCheckScanBinding
import app.util2.CameraBindTask
import app.viewdata.HealthIndicator
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.inject.Inject
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.scan.HealthCheckScanViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import meal.HealthCheckItemType

/**
 * Reads a health check result sheet with the back camera. Camera frames go to the OCR scan
 * helper; the indicators it recognises are listed, and the screen returns them to the register
 * screen under KEY_HEALTH_INDICATORS (fragment result "HealthCheckScanFragment").
 */
@AndroidEntryPoint
class HealthCheckScanFragment : HiltBaseFragment<HealthCheckScanViewModel, HealthCheckScanBinding>(), ViewBindListener {

    @Inject
    lateinit var scanHelper: CameraFrameSink

    private val scanViewModel: HealthCheckScanViewModel by viewModels()
    override fun getViewModel(): HealthCheckScanViewModel = scanViewModel

    override fun getLayoutId(): Int = R.layout.fragment_health_check_scan

    /** Set by CameraBindTask when the camera is bound. */
    @JvmField
    var cameraUseCase: Preview? = null

    /** Set by CameraBindTask; CameraOrientationListener keeps its target rotation current. */
    @JvmField
    var imageAnalysis: ImageAnalysis? = null

    val cameraExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    val imageAnalyzer: ImageAnalysis.Analyzer = object : ImageAnalysis.Analyzer {
        override fun analyze(image: ImageProxy) = analyzeFrame(image)
    }

    private lateinit var scanAdapter: HealthCheckScanAdapter
    private var orientationListener: CameraOrientationListener? = null

    override val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = leaveScreen()
    }

    override fun initViews() {
        setClickListeners(binding.buttonCapture, binding.buttonRetry, binding.buttonClose)
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
        scanAdapter = HealthCheckScanAdapter(this)
        binding.recyclerView.adapter = scanAdapter
        orientationListener = CameraOrientationListener(this, requireContext())
        // Posted when the analyzer has no more matches for the items still missing.
        scanHelper.getLifecycleScope().observe(viewLifecycleOwner) { showPendingDialog() }
        startCamera()
    }

    override fun setupObservers() {
        binding.setViewModel(scanViewModel)
    }

    override suspend fun collectData(scope: CoroutineScope) {
        scope.launch {
            scanViewModel.progressState.collect { state ->
                scanAdapter.submitList(state.healthIndicators)
            }
        }
        scope.launch {
            // Each emission holds the indicators read (and validated) from one frame; they replace
            // the entries of the same type.
            scanHelper.getFrameFlow().collect { items ->
                val read = (items as? List<*>)?.filterIsInstance<HealthIndicator>() ?: return@collect
                val indicators = scanViewModel.progressState.value.healthIndicators.map { indicator ->
                    read.find { it.type == indicator.type }?.copy(isCompleted = true) ?: indicator
                }
                val completed = indicators.isNotEmpty() && indicators.all { it.isCompleted }
                scanViewModel.progressState.update { HealthCheckScanDataState(indicators, completed) }
                if (completed) showCompletedDialog()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        orientationListener?.enable()
    }

    override fun onPause() {
        orientationListener?.disable()
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraExecutor.shutdown()
        // Pauses and finalises the analyzer.
        scanHelper.stop()
    }

    private fun startCamera() {
        val providerFuture = ProcessCameraProvider.getInstance(requireContext())
        providerFuture.addListener(CameraBindTask(1, providerFuture, this), ContextCompat.getMainExecutor(requireContext()))
        scanViewModel.setScanStep(1, true)
    }

    /**
     * Prepares a scan for every indicator (the date checked against the user's birthday): the
     * list is shown, and the analyzer is initialised with the analysis frame size. The capture
     * button starts it.
     */
    fun saveSelectedIndicators(height: Int, width: Int) {
        val birthday = arguments?.getString("KEY_BIRTHDAY")
        val indicators = HealthCheckItemType.values().map { type ->
            HealthIndicator(type, type.itemNameLarge, birthday = birthday)
        }
        scanViewModel.progressState.update { HealthCheckScanDataState(indicators) }
        // writeFrame initialises the analyzer with the items to look for.
        scanHelper.writeFrame(width, height, ArrayList(indicators))
    }

    private fun analyzeFrame(image: ImageProxy) {
        try {
            // Frames are read only while scanning (step 2).
            if (scanViewModel.scanState.value.currentState != 2) return
            val buffer = image.planes[0].buffer
            val bytes = ByteArray(buffer.remaining())
            buffer.get(bytes)
            scanHelper.processFrame(bytes, image.width, image.height, Rect(0, 0, image.width, image.height), lifecycleScope)
        } finally {
            image.close()
        }
    }

    /**
     * Retry and restart both come here: while the scan is not complete, the analyzer reads the
     * items it rejected again.
     */
    fun checkPendingScan() {
        if (!scanViewModel.progressState.value.isCompleted) {
            scanHelper.release()
        }
    }

    private fun showPendingDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setCancelable(false)
            .setPositiveButton(R.string.health_check_scan_resume, HealthCheckRetryListener(this))
            .setNegativeButton(R.string.ok, HealthCheckCompleteListener(this))
            .show()
    }

    /**
     * Hands the result (null: nothing to return) to the register screen and closes this screen.
     */
    fun exitScreen(result: Bundle?) {
        if (result != null) {
            parentFragmentManager.setFragmentResult("HealthCheckScanFragment", result)
        }
        if (isAdded && parentFragmentManager.backStackEntryCount > 0) {
            parentFragmentManager.popBackStack()
        }
    }

    private fun showCompletedDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setCancelable(false)
            .setPositiveButton(R.string.ok, HealthCheckCompleteListener(this))
            .show()
    }

    /**
     * Once a scan has been started, leaving asks first whether to keep what was read.
     */
    private fun leaveScreen() {
        if (scanViewModel.scanState.value.needShowConfirmationLeavingDialog) {
            MaterialAlertDialogBuilder(requireContext())
                .setPositiveButton(R.string.ok, HealthCheckSubmitListener(this))
                .setNegativeButton(R.string.close, HealthCheckDismissListener(this))
                .setNeutralButton(R.string.cancel, NoOpDialogClickListener())
                .show()
        } else {
            exitScreen(null)
        }
    }

    override fun onSafeClick(view: View) {
        when {
            view.id == R.id.button_health_check_scan_close -> leaveScreen()
            // Step 2 is scanning, step 1 ready or paused: getState pauses the analyzer, getConfig
            // starts or resumes it.
            view == binding.buttonCapture -> if (scanViewModel.scanState.value.currentState == 2) {
                scanHelper.getState()
                scanViewModel.setScanStep(1, false)
            } else {
                scanHelper.getConfig()
                scanViewModel.setScanStep(2, false)
            }
            else -> checkPendingScan()
        }
    }

    override fun bind(view: View, extraData: Any?) {
    }

    // The camera permission is asked for by the register screen before this screen opens.
    override fun onPermissionsGranted(requestKey: String?, permissions: Set<String>) {
    }

    override fun onPermissionsDenied(requestKey: String?, permissions: Set<String>) {
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
