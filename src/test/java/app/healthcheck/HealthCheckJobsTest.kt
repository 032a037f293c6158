package app.healthcheck

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import api.response.LoginUserResponse
import app.crash.CrashlyticsHelper
import app.healthcheck.typedetail.loadTypeDetail
import app.prefs.EncryptedPreferencesStore
import app.remoteconfig.SpotConsentProvider
import app.viewdata.HealthCheckEditData
import app.viewmodel.BaseApplication
import app.viewmodel.ViewModelFactories
import com.google.gson.Gson
import experiment.AbTestingInitializer
import healthcheck.HealthCheckDataLoader
import healthcheck.LoadDataLambda
import healthcheck.LoadStatusLambda
import healthcheck.RefreshDataLambda
import healthcheck.indicatordetail.DetailLoader
import healthcheck.indicatordetail.SummaryLoader
import healthserver.HealthServer
import installation.id.FirebaseInstallationsHelper
import java.lang.reflect.Proxy
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate
import javax.inject.Provider
import jp.co.valvilio.health.android.presentation.ui.main.MainViewModel
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.HealthCheckDataTopViewModel
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.disclaimer.HealthCheckDisclaimerViewModel
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.editdata.HealthCheckEditDataViewModel
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.enterdata.HealthCheckEnterDataViewModel
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.indicatordetail.HealthCheckIndicatorDetailViewModel
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.results.HealthCheckResultsViewModel
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.typedetail.HealthCheckTypeDetailViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import androidx.lifecycle.viewModelScope
import net.dorveza.Redirect
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pnp.PnpHelper
import renlarex.loadRecord
import renlarex.loadRecords
import renlarex.saveRecord

/**
 * The health-check screens' view models on the app's graph (real use cases and repositories),
 * signed in on the health-server stand-in: the disclaimer, the top and its banner, manual entry with
 * its date check, the draft, editing and deleting a result, and the
 * assessments by category and indicator.
 */
@RunWith(RobolectricTestRunner::class)
class HealthCheckJobsTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var viewModels: Map<String, Provider<ViewModel>>
    private lateinit var url: String
    private lateinit var jwt: String

    private inline fun <reified T> empty(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            when (method.returnType) {
                java.lang.Long.TYPE -> 0L
                java.lang.Boolean.TYPE -> false
                String::class.java -> ""
                else -> null
            }
        } as T

    private fun http(method: String, path: String, body: String? = null): String =
        (URL(url + path).openConnection() as HttpURLConnection).run {
            requestMethod = method
            if (this@HealthCheckJobsTest::jwt.isInitialized) setRequestProperty("Authorization", "Bearer $jwt")
            if (body != null) {
                doOutput = true; setRequestProperty("Content-Type", "application/json")
                outputStream.use { it.write(body.toByteArray()) }
            }
            inputStream.reader().readText()
        }

    @Before
    fun signIn() {
        url = HealthServer.start().toString()
        System.setProperty(HealthServer.URL_PROPERTY, url)
        val nonce = Gson().fromJson(http("POST", "v1/users/nonce", """{"state":"s"}"""), Map::class.java)["nonce"]
        val login = Gson().fromJson(http("POST", "v1/users", """{"state":"s","nonce":"$nonce","exchange_token":"member"}"""), LoginUserResponse::class.java)
        jwt = login.accessToken!!
        EncryptedPreferencesStore(app).apply { setJwtToken(jwt); setDurationMs(login.expiresAt!!) }
        AbTestingInitializer.initialize(app)
        val component = BaseApplication.createComponent(app)
        component.crashReporter = Provider { empty<CrashlyticsHelper>() }
        component.remoteConfigHelper = Provider { empty<SpotConsentProvider>() }
        component.installationsHelper = Provider { empty<FirebaseInstallationsHelper>() }
        component.pnpHelper = Provider { empty<PnpHelper>() }
        viewModels = ViewModelFactories(component, component.newSubcomponentBuilder(), SavedStateHandle()).viewModelMap
    }

    @After
    fun stop() = HealthServer.stop()

    private inline fun <reified T : ViewModel> viewModel(): T = viewModels.getValue(T::class.java.name).get() as T

    /** Runs [block] in the view model's scope, as the screens do, and lets the main looper run until [done]. */
    private fun <T> ViewModel.await(block: suspend () -> Unit, done: () -> T?): T {
        viewModelScope.launch { block() }
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            done()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("nothing came back")
    }

    private val today = LocalDate.now()
    private fun date(d: LocalDate) = "${d.year}/${d.monthValue}/${d.dayOfMonth}"

    /** A result as the nine steps fill it. */
    private fun result(d: LocalDate, systolic: Int) = HealthCheckEditData(
        registerDate = date(d), height = 160f, weight = 55f, waistCircumference = 75f, bmi = 21.5f,
        systolicBloodPressure = systolic, diastolicBloodPressure = 80, neutralFat = 100, hdlCholesterol = 60,
        ldlCholesterol = 110, ast = 20, alt = 20, gammaGtp = 30, fastingBloodSugar = 90, hba1c = 5.2f,
        urineSugar = "（－）", urineProtein = "（－）", redBloodCellCount = 450, hemoglobinContent = 13.5f, hematocrit = 40f,
        serumCreatinine = 0.7f, egfr = 80f, uricAcid = 5f,
    )

    private fun enter(data: HealthCheckEditData) = viewModel<HealthCheckEnterDataViewModel>().let { entry ->
        entry.await({ entry.saveRecord(data) }) { entry.registerDateEvent.value?.value }
    }

    private fun top() = viewModel<HealthCheckDataTopViewModel>().also { top ->
        top.await<Any>({ RefreshDataLambda(top)() }) { top.dataListState.value.healthCheckDataTop }
    }

    @Test
    fun disclaimerIsAskedUntilAcceptedThenTheTopShowsTheLatestResult() {
        val top = viewModel<HealthCheckDataTopViewModel>()
        assertEquals(false, top.await({ HealthCheckDataLoader(top).load() }) { top.summaryState.value.registerUseHealthCheckup })

        val disclaimer = viewModel<HealthCheckDisclaimerViewModel>()
        var accepted: Any? = null
        disclaimer.await({ accepted = disclaimer.updateHealthCheckRegistrationUseCase(null).first() }) { accepted }
        top.summaryState.value = top.summaryState.value.copy(registerUseHealthCheckup = null)
        assertEquals(true, top.await({ HealthCheckDataLoader(top).load() }) { top.summaryState.value.registerUseHealthCheckup })
        assertTrue(top.await({ LoadStatusLambda(top)() }) { top.bannerState.value.banner }.imageUrl.isNotEmpty())

        enter(result(today.minusYears(1), 120))
        enter(result(today, 150))
        val data = top().dataListState.value.healthCheckDataTop!!
        assertEquals(listOf(today.toString(), today.minusYears(1).toString()), data.listAssessmentDate!!.map { it.date })
        assertEquals("re_examination", data.healthCheckRecentData!!.currentAssessment!!.bloodPressure)
        assertEquals("normal", data.healthCheckRecentData.previousAssessment!!.bloodPressure)
    }

    @Test
    fun aDateAlreadyRegisteredIsRefusedAtTheDateStepAndOnSaving() {
        val entry = viewModel<HealthCheckEnterDataViewModel>()
        assertEquals(false, entry.await({ entry.loadRecord(date(today)) }) { entry.inputState.value.registerDateFlag })
        assertEquals("register_health_checkup", enter(result(today, 120)).single().eventName)

        val second = viewModel<HealthCheckEnterDataViewModel>()
        assertEquals(true, second.await({ second.loadRecord(date(today)) }) { second.inputState.value.registerDateFlag })
        assertEquals(1005, second.await({ second.saveRecord(result(today, 130)) }) { second.enterDataState.value.exception }.code)
        assertEquals(1, top().dataListState.value.healthCheckDataTop!!.listAssessmentDate!!.size)
    }

    @Test
    fun aDraftIsKeptAcrossStartsAndResumesAtItsStep() {
        val draft = HealthCheckEditData(registerDate = date(today), height = 160f, selectedIndex = 2)
        val main = viewModel<MainViewModel>()
        main.refreshHealthCheck(draft)
        main.await({}) { main.healthCheckTemporaryDataState.value.healthCheckTemporaryData }

        // the next start's main view model loads it (MainActivity.setupWindow), and the entry resumes from it
        val next = viewModel<MainViewModel>()
        assertEquals(draft, next.await({ next.loadDefaultState() }) { next.healthCheckTemporaryDataState.value.healthCheckTemporaryData })
        val entry = viewModel<HealthCheckEnterDataViewModel>()
        assertEquals(2, entry.await({ entry.loadRecords() }) { entry.selectedIndexState.value.index.takeIf { it >= 0 } })
        assertEquals(draft, entry.selectedModelState.value.healthCheckEnterData)

        next.setTemporaryData(null) // "start over"
        next.await({}) { next.healthCheckTemporaryDataState.value.takeIf { it.healthCheckTemporaryData == null } }
    }

    @Test
    fun aResultIsEditedAndDeleted() {
        enter(result(today, 120))
        val id = top().dataListState.value.healthCheckDataTop!!.listAssessmentDate!!.single().id!!

        val edit = viewModel<HealthCheckEditDataViewModel>()
        val loaded = edit.await({ SubmitDataCoroutine(edit, id).submit() }) { edit.selectedModelState.value.healthCheckEditData }
        assertEquals(120, loaded.systolicBloodPressure)
        assertEquals(Redirect(12, null), edit.await({ EditDataLoader(edit, loaded.copy(systolicBloodPressure = 165)).load() }) { edit.editDataState.value.redirect })
        assertEquals("treatment_needed", top().dataListState.value.healthCheckDataTop!!.healthCheckRecentData!!.currentAssessment!!.bloodPressure)

        val top = viewModel<HealthCheckDataTopViewModel>()
        top.await({ LoadDataLambda(top, id)() }) { top.events.value }
        assertEquals(emptyList<Any>(), top().dataListState.value.healthCheckDataTop!!.listAssessmentDate)
        // the deleted result is gone: opening it again ends in the not-found path
        val gone = viewModel<HealthCheckEditDataViewModel>()
        assertEquals(404, gone.await({ SubmitDataCoroutine(gone, id).submit() }) { gone.editDataState.value.exception }.code)
    }

    @Test
    fun testsMarkedNotMeasuredAreSavedAndEditedWithoutValues() { // the anemia and eGFR steps' "not measured" boxes
        enter(result(today, 120).copy(redBloodCellCount = null, redBloodCellCountFlag = true, hematocrit = null,
            hematocritFlag = true, egfr = null, egfrFlag = true))
        val id = top().dataListState.value.healthCheckDataTop!!.listAssessmentDate!!.single().id!!
        val edit = viewModel<HealthCheckEditDataViewModel>()
        val loaded = edit.await({ SubmitDataCoroutine(edit, id).submit() }) { edit.selectedModelState.value.healthCheckEditData }
        assertEquals(listOf(null, null, null), listOf(loaded.redBloodCellCount, loaded.hematocrit, loaded.egfr))
        assertEquals(Redirect(12, null), edit.await({ EditDataLoader(edit, loaded.copy(systolicBloodPressure = 130)).load() }) { edit.editDataState.value.redirect })
    }

    @Test
    fun assessmentsByCategoryAndOneIndicatorsHistoryWithItsRanges() {
        enter(result(today.minusYears(1), 120))
        enter(result(today, 150))
        val id = top().dataListState.value.healthCheckDataTop!!.healthCheckRecentData!!.id!!

        val results = viewModel<HealthCheckResultsViewModel>()
        results.getHealthCheckResults(id)
        assertEquals("re_examination", results.await({}) { results.recentDataState.value.healthCheckResults }.currentAssessment!!.bloodPressure)

        val type = viewModel<HealthCheckTypeDetailViewModel>()
        val category = type.await({ type.loadTypeDetail(id, "blood_pressure") }) { type.typeDetailState.value.healthCheckTypeData }
        assertEquals(listOf("re_examination", "normal"), listOf(category.currentOverallAssessment, category.previousOverallAssessment))

        val indicator = viewModel<HealthCheckIndicatorDetailViewModel>()
        val graph = indicator.await({ SummaryLoader(indicator, "blood_pressure_systolic").load() }) { indicator.descriptionState.value.healthCheckGraph }
        assertEquals(listOf("120", "150"), graph.data.map { it.value })
        assertEquals(4, graph.graph.size)
        // what each assessment means, opened from the graph as the assessment description
        val meanings = indicator.await({ DetailLoader(indicator, "blood_pressure_systolic").load() }) { indicator.assessmentState.value.healthCheckAssessmentDescription }
        assertEquals(listOf("normal", "minor_abnormality", "re_examination", "treatment_needed"), meanings.map { it.assessment })
        assertEquals("130 to under 140 mmHg", meanings[1].label)
    }
}
