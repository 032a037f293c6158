package app.healthcheck

import android.graphics.Rect
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import app.analyzer.OcrAnalyzer
import app.data.repository.HealthCheckRepository
import app.viewdata.HealthIndicator
import domain.usecase.GetHealthCheckListUseCase
import java.lang.reflect.Proxy
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.registerdata.HealthCheckRegisterDataViewModel
import kotlinx.coroutines.Dispatchers
import meal.HealthCheckItemType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The scan screen's analyzer, given every indicator and started as the capture button does,
 * reads no value from a frame (the OCR reader stand-in), and the register screen turns the indicators handed back into the edit screen's
 * data with no values (the user fills them in there).
 */
@RunWith(RobolectricTestRunner::class)
class HealthCheckScanTest {

    @Test
    fun aScanThatReadsNoValueOpensAnEmptyEditForm() {
        val context = RuntimeEnvironment.getApplication()
        val indicators = HealthCheckItemType.values().map { HealthIndicator(it, it.itemNameLarge, birthday = "1990-04-01") }
        val analyzer = OcrAnalyzer(context)
        val owner = object : LifecycleOwner { override val lifecycle = LifecycleRegistry.createUnsafe(this) }
        try {
            analyzer.writeFrame(1080, 1440, ArrayList(indicators))
            analyzer.getConfig()
            assertTrue(analyzer.processFrame(ByteArray(1080 * 1440), 1080, 1440, Rect(0, 0, 1080, 1440), owner.lifecycleScope).isFailure)
        } finally {
            analyzer.stop()
        }

        val repository = Proxy.newProxyInstance(HealthCheckRepository::class.java.classLoader, arrayOf(HealthCheckRepository::class.java)) { _, method, _ ->
            throw UnsupportedOperationException(method.name)
        } as HealthCheckRepository
        val register = HealthCheckRegisterDataViewModel(GetHealthCheckListUseCase(repository, Dispatchers.Unconfined), HealthCheckEditDataMapper(context))
        val data = register.createRegisterData(ArrayList(indicators))
        assertEquals("", data.registerDate)
        assertNull(data.height)
        assertNull(data.systolicBloodPressure)
    }
}
