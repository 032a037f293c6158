package app.main

import android.os.Looper
import app.data.health.AppDataPoint
import app.data.health.StepsViewDataModel
import app.main.state.MainDataLoader
import app.prefs.EncryptedPreferencesStore
import app.viewmodel.BaseApplication
import app.viewmodel.ViewModelFactories
import com.google.gson.JsonParser
import com.valvilio.tech.mobile.analytics.AnalyticsInitContentProvider
import experimentserver.ExperimentServer
import healthserver.HealthServer
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate
import java.time.ZoneId
import jp.co.valvilio.health.android.presentation.ui.main.MainViewModel
import jp.co.valvilio.health.android.presentation.ui.main.home.HomeViewModel
import jp.co.valvilio.health.android.presentation.ui.main.home.dashboard.DashboardViewModel
import jp.co.valvilio.health.android.presentation.ui.main.home.challenge.challengedialog.ChallengeDialogViewModel
import jp.co.valvilio.health.android.presentation.ui.main.home.lottery.DrawLotteryViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import app.viewmodel.graphWithoutFirebase

/**
 * The main screen's view model on the app's graph against the health-server stand-in: the 7-day
 * upload of a day that completes a mission reloads the challenge list (the refresh that
 * MainActivity runs on refreshEvent), whose completed mission has its lotteries, and the
 * partner-challenge button's retry loop asks for them once more and reloads missions and the user;
 * a drawn lottery, the draw counter's review prompt, a home popup marked read and the
 * weight graph's hide/show setting; the experiment banner from the A/B-testing server's stand-in, the home
 * ad spots.
 */
@RunWith(RobolectricTestRunner::class)
class MainShellTest {

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = EncryptedPreferencesStore(app)
    private lateinit var viewModel: MainViewModel
    private lateinit var factories: ViewModelFactories


    @Before
    fun start() {
        System.setProperty(HealthServer.URL_PROPERTY, HealthServer.start().toString())
        System.setProperty(ExperimentServer.URL_PROPERTY, ExperimentServer.start().toString())
        Robolectric.setupContentProvider(AnalyticsInitContentProvider::class.java) // the analytics SDK's start-up (its RP cookie)
        // A signed-in user: the server's JWT, as the login activity stores it
        val nonce = post("v1/users/nonce", """{"state":"i1"}""")["nonce"].asString
        val login = post("v1/users", """{"state":"i1","exchange_token":"walker","email":"w@example.com","nonce":"$nonce"}""")
        prefs.setJwtToken(login["jwt"].asString) // as the login activity stores the JWT
        prefs.setDurationMs(login["expires_in"].asLong)

        factories = graphWithoutFirebase(app)
        viewModel = viewModel()
    }

    @After
    fun stop() {
        HealthServer.stop()
        ExperimentServer.stop()
    }

    @Test
    fun uploadThatCompletesAMissionReloadsChallengesWithItsLotteries() = runBlocking {
        val today = LocalDate.now().atTime(9, 0).atZone(ZoneId.systemDefault()).toEpochSecond()
        val steps = StepsViewDataModel(listOf(AppDataPoint(mapOf("value" to 100_000f), today, today, today + 3600, false, null)), today, today + 3600)
        MainDataLoader(viewModel, listOf(steps), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(),
            emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), "week").load()

        // 100,000 steps count the first day of 7DC and complete STEPS100K: their events come back and the refresh MainActivity observes is posted
        assertEquals(listOf("7DC_D1", "STEPS100K_Comp"), viewModel.challengeEvents.value!!.value.map { it.eventName })
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(viewModel.refreshEvent.value)
        viewModel.refresh()
        val completed = waitFor { viewModel.challengeState.value.challengeCompleted?.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("STEPS100K"), completed.map { it.campaignCode })

        viewModel.onRetryRefreshAfterCompletingMedicationReminders(completed.single().userMissionId)
        val user = waitFor { viewModel.userInfoState.value.userInfo }
        assertEquals(2, user.lotIds.size) // the mission's two awards
    }

    @Test
    fun drawnLotteryShowsItsResultAndIsUsedUp() {
        post("v3/vital_activities", """[{"type":"steps","daily":[{"date":"${LocalDate.now()}","value":"100000"}]}]""")
        val lottery = get("v1/users/me")["lot_ids"].asJsonArray.first().asJsonObject["id"].asString
        val pointsBefore = get("v1/users/me")["points"].toString()

        val draw = viewModel<DrawLotteryViewModel>()
        draw.drawLottery(lottery)
        val result = waitFor { draw.lotteryResultEvent.value?.value }

        val me = get("v1/users/me")
        assertEquals(false, me["lot_ids"].asJsonArray.any { it.asJsonObject["id"].asString == lottery }) // drawn once
        assertEquals(result.isWin, me["points"].toString() != pointsBefore) // a win adds its points
    }

    @Test
    fun popupMarkedReadStaysRead() = runBlocking {
        post("v3/vital_activities", """[{"type":"steps","daily":[{"date":"${LocalDate.now()}","value":"100000"}]}]""")
        fun unread() = get("v1/popups?screen_code=home")["list_popup"].asJsonArray.map { it.asJsonObject["event_name"].asString to it.asJsonObject["id"].asString }
        val (shown, id) = unread().first()

        viewModel<ChallengeDialogViewModel>().updateHomePopupStatusUseCase(id).collect { } // as the popup dialog does when it opens

        assertEquals(listOf("7DC_D1", "STEPS100K_Comp") - shown, unread().map { it.first })
    }

    @Test
    fun storeReviewIsAskedForOnAWinFromTheThirdDraw() { // Each draw is counted, a win from the third asks
        val home = viewModel<HomeViewModel>()
        fun draw(win: Boolean, count: Int) {
            home.reviewPrompt(win)
            waitFor { prefs.getListener()?.takeIf { it.totalDrawLottery == count } }
            repeat(5) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        }
        draw(win = true, count = 1); draw(win = true, count = 2); draw(win = false, count = 3)
        assertNull(home.navigationLiveData.value)
        draw(win = true, count = 4)
        assertNotNull(home.navigationLiveData.value)
    }

    @Test
    fun hiddenWeightGraphStaysHidden() { // The switch's choice is stored and read back by the next dashboard
        viewModel<DashboardViewModel>().refreshDashboard(false)
        val next = viewModel<DashboardViewModel>()
        next.collectDashboardState()
        waitFor { next.isWeightGraphVisible.value.takeIf { !it } }
        next.refreshDashboard(true)
        val shown = viewModel<DashboardViewModel>().apply { collectDashboardState() }
        waitFor { shown.isWeightGraphVisible.value.takeIf { it } }
    }

    @Test
    fun experimentBannerComesFromTheAbTestingServer() {
        viewModel.setEvnerenBanner("7", "token-of-the-id-server", null) // as the home screen does with its exchanged token
        val banner = waitFor { viewModel.mainAdvertisementState.value.evnerenBanner }
        assertEquals("7", banner.id)
        // the banner feature of one of the experiment's two patterns
        assertTrue(banner.url, banner.url.endsWith("/articles/walking") || banner.url.endsWith("/articles/sleep"))
    }

    @Test
    fun homeAdSpotsAreOnByTheRemoteConfigDefaults() { // With the remote config out of reach, its defaults apply
        com.google.firebase.FirebaseApp.initializeApp(app) // as the manifest's FirebaseInitProvider does
        val component = BaseApplication.createComponent(app)
        component.remoteConfigHelper.get().clear() // MainApplication sets the defaults at start
        waitFor { component.remoteConfigHelper.get().isEnabled("android_runa_home_enable").takeIf { it } }
        // the home ad group asks for its spot on as many branches as the ads count gives
        assertEquals(List(3) { "1001" }, component.runaHelper.get().getRunaBanners().map { it.adSpotId })
    }

    private inline fun <reified T> viewModel(): T = factories.viewModelMap.getValue(T::class.java.name).get() as T

    private fun <T> waitFor(value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("nothing came")
    }

    /** A request to the health server, as the signed-in user once there is one. */
    private fun call(path: String, body: String?) = (URL(System.getProperty(HealthServer.URL_PROPERTY) + path).openConnection() as HttpURLConnection).run {
        prefs.getJwtToken().takeIf { it.isNotEmpty() }?.let { setRequestProperty("Authorization", "Bearer $it") }
        if (body != null) {
            requestMethod = "POST"; doOutput = true
            setRequestProperty("Content-Type", "application/json")
            outputStream.use { it.write(body.toByteArray()) }
        }
        JsonParser.parseReader(inputStream.reader())
    }

    private fun post(path: String, body: String) = call(path, body).let { if (it.isJsonObject) it.asJsonObject else com.google.gson.JsonObject() }
    private fun get(path: String) = call(path, null).asJsonObject
}
