package app.record

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import api.request.CreateNonceRequest
import api.request.LoginUserRequest
import app.crash.CrashlyticsHelper
import app.data.health.DataPointViewDataModel
import app.databinding.EditWeightBinding
import app.errors.ErrorMapper
import app.health.model.Duration
import app.media.DateTimeUtils
import app.prefs.EncryptedPreferencesStore
import app.remoteconfig.SpotConsentProvider
import app.viewmodel.BaseApplication
import app.viewmodel.ViewModelFactories
import app.weight.edit.EditWeightDataState
import androidx.databinding.DataBindingUtil
import experiment.AbTestingInitializer
import healthserver.HealthServer
import installation.id.FirebaseInstallationsHelper
import java.lang.reflect.Proxy
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import jp.co.valvilio.health.android.R
import javax.inject.Provider
import jp.co.valvilio.health.android.data.remote.api.HealthCareApi
import jp.co.valvilio.health.android.presentation.ui.main.MainViewModel
import jp.co.valvilio.health.android.presentation.ui.main.data.bmi.detail.DetailBMIViewModel
import jp.co.valvilio.health.android.presentation.ui.main.data.height.add.AddHeightViewModel
import jp.co.valvilio.health.android.presentation.ui.main.data.weight.add.AddWeightViewModel
import jp.co.valvilio.health.android.presentation.ui.main.data.weight.daily.DailyDetailWeightViewModel
import jp.co.valvilio.health.android.presentation.ui.main.data.weight.detail.DetailWeightViewModel
import jp.co.valvilio.health.android.presentation.ui.main.data.weight.edit.EditWeightViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import network.RetrofitProvider
import network2.HttpException2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The record screens' view models from the app's graph, with their real use cases and repository,
 * on the health-server stand-in: weights added on two days, listed per day and for one day, edited
 * and deleted; a height added and the BMI chart reading the server's BMI; the
 * record cards on the server's top data; a value the server refuses comes back as the add
 * screen's error.
 */
@RunWith(RobolectricTestRunner::class)
class RecordsOnServerTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var models: Map<String, Provider<ViewModel>>

    private inline fun <reified T> empty(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        when (method.returnType) { java.lang.Long.TYPE -> 0L; java.lang.Boolean.TYPE -> false; String::class.java -> ""; else -> null }
    } as T

    private inline fun <reified T : ViewModel> model(): T = models.getValue(T::class.java.name).get() as T

    @Before
    fun signIn() = runBlocking {
        System.setProperty(HealthServer.URL_PROPERTY, HealthServer.start().toString())
        val crashes = object : CrashlyticsHelper {
            override fun recordNetworkError(throwable: HttpException2) = Unit
            override fun recordFitnessError(exception: Exception, fitnessDataType: String) = Unit
        }
        val open = RetrofitProvider(app, ErrorMapper(app, crashes)).createRetrofit().create(HealthCareApi::class.java)
        val nonce = open.createNonce(CreateNonceRequest("installation-1")).first().nonce!!
        val login = open.loginUser(LoginUserRequest("installation-1", "account-token", "user@example.com", nonce)).first()
        // as the sign-in stores the server's JWT (SyncFlow)
        EncryptedPreferencesStore(app).apply { setDurationMs(login.expiresAt ?: 0); setJwtToken(login.accessToken.orEmpty()); setLabel(login.id.orEmpty()) }
        AbTestingInitializer.initialize(app)
        val component = BaseApplication.createComponent(app)
        component.crashReporter = Provider { crashes }
        component.remoteConfigHelper = Provider { empty<SpotConsentProvider>() }
        component.installationsHelper = Provider { empty<FirebaseInstallationsHelper>() }
        component.pnpHelper = Provider { empty<pnp.PnpHelper>() }
        models = ViewModelFactories(component, component.newSubcomponentBuilder(), SavedStateHandle()).viewModelMap
    }

    @After
    fun stop() = HealthServer.stop()

    private fun <T> waitFor(what: String, value: () -> T?): T {
        repeat(200) {
            value()?.let { return it }
            Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        }
        error("no $what")
    }

    private fun epoch(time: LocalDateTime) = time.atZone(ZoneId.systemDefault()).toEpochSecond()
    private val today = LocalDate.now()
    private val weekStart = epoch(today.minusDays(6).atStartOfDay())
    private val now = epoch(LocalDateTime.now())
    private val zone = "+00:00"

    private fun addWeight(time: Long, kg: Float) = model<AddWeightViewModel>().run {
        createWeight(time, kg)
        waitFor("saved weight") { uiState.value.takeIf { !it.isLoading && (it.redirect != null || it.exception != null) } }
    }

    /** The weight chart's records of the last seven days, newest first, as the detail screen loads them. */
    private fun weekOfWeights(): List<Float?> = model<DetailWeightViewModel>().run {
        setPeriod(7, weekStart, now, zone, "day")
        markLoading()
        loadWeights(weekStart, now, zone, 7, "day")
        waitFor("weights") { alertState.value.dataSets.takeIf { !uiState.value.isLoading && it.isNotEmpty() } }
            .map { day -> day.getLatestPoint()?.let { DataPointViewDataModel.getFloatField(it, "FIELD_WEIGHT") } }
    }

    private fun todaysWeights(daily: DailyDetailWeightViewModel): List<DataPointViewDataModel> {
        daily.dialogState.value = daily.dialogState.value.copy(dataPoints = listOf())
        daily.fetchDataPoints(epoch(today.atStartOfDay()), now)
        return waitFor("today's weights") { daily.dialogState.value.dataPoints.takeIf { !daily.uiState.value.isLoading } }
    }

    @Test
    fun weightsAreChartedPerDayListedForADayEditedAndDeleted() {
        val morning = epoch(today.atStartOfDay()) + 60
        addWeight(morning, 62f)
        addWeight(epoch(today.minusDays(2).atTime(8, 0)), 63f)

        assertEquals(listOf(62f, null, 63f, null, null, null, null), weekOfWeights())
        val daily = model<DailyDetailWeightViewModel>()
        val entry = todaysWeights(daily).single()
        assertEquals(62f to morning, DataPointViewDataModel.getFloatField(entry, "FIELD_WEIGHT") to entry.timestamp)

        model<EditWeightViewModel>().run {
            // the edit form shows the weight it was opened with
            weightForm.value = EditWeightDataState(entry.id, morning, 62f)
            val form = DataBindingUtil.inflate<EditWeightBinding>(LayoutInflater.from(ContextThemeWrapper(app, R.style.AppTheme)),
                R.layout.fragment_edit_weight, null, false)
            form.setViewModel(this)
            form.executePendingBindings()
            assertEquals("62.0", form.textThirdTitle.text.toString())
            saveWeight(entry.id, morning, 61.5f)
            waitFor("edit") { uiState.value.redirect }
        }
        assertEquals(listOf(61.5f), todaysWeights(daily).map { DataPointViewDataModel.getFloatField(it, "FIELD_WEIGHT") })

        runBlocking { daily.deleteWeightData(entry.id) }
        assertEquals(emptyList<DataPointViewDataModel>(), todaysWeights(daily))
        assertEquals(listOf(null, null, 63f, null, null, null, null), weekOfWeights())
    }

    @Test
    fun theBmiChartShowsTheServersBmiOfAWeightAfterAHeight() {
        model<AddHeightViewModel>().run {
            registerBodyInfo(epoch(today.minusDays(1).atTime(7, 0)), 170f)
            waitFor("saved height") { heightState.value.redirect }
        }
        addWeight(epoch(today.atStartOfDay()) + 60, 65f)

        val bmis = model<DetailBMIViewModel>().run {
            updateFilter(7, weekStart, now, zone, "day")
            requestData(weekStart, now, zone, 7, "day")
            waitFor("BMIs") { filterState.value.dataSets.takeIf { it.isNotEmpty() } }
        }
        assertEquals(65f / (1.7f * 1.7f), DataPointViewDataModel.getFloatField(bmis.first().getLatestPoint()!!, "FIELD_BMI"), 1e-3f)
    }

    @Test
    fun theRecordCardsShowTheServersLatestHeightWeightAndBmi() {
        model<AddHeightViewModel>().run {
            registerBodyInfo(epoch(today.minusDays(1).atTime(7, 0)), 170f)
            waitFor("saved height") { heightState.value.redirect }
        }
        addWeight(epoch(today.atStartOfDay()) + 60, 65f)

        // as MainActivity.loadHealthData asks for the cards' data (top_data), ten seconds after the call
        val main = model<MainViewModel>()
        main.loadDuration(DateTimeUtils.getZoneOffsetId(), 0L, Duration(0L, now), Duration(0L, now), Duration(0L, now),
            Duration(epoch(today.minusDays(1).atStartOfDay()), now))
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10))
        val bmi = waitFor("the BMI card") { main.mainBMIState.value.dataPoint }
        assertEquals(65f / (1.7f * 1.7f), DataPointViewDataModel.getFloatField(bmi, "FIELD_BMI"), 1e-3f)
        assertEquals(65f, DataPointViewDataModel.getFloatField(main.weightState.value.dataPoint!!, "FIELD_WEIGHT"))
        assertEquals(170f, DataPointViewDataModel.getFloatField(main.heightState.value.dataPoint!!, "FIELD_HEIGHT"))
    }

    @Test
    fun aWeightTheServerRefusesShowsItsMessage() {
        val state = addWeight(now, 0f)
        assertEquals("Error code: 422\nweight must be positive", state.exception?.message)
    }
}
