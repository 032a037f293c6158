package app.stepdetail

import android.Manifest
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.registration.OnboardingTest
import app.viewmodel.BaseApplication
import com.github.mikephil.charting.charts.BarChart
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.Storage
import com.google.android.gms.common.api.Scope
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.material.tabs.TabLayout
import app.chart.data.MonthlyDataLoader
import app.viewdata.StepParam
import app.viewdata.StepViewDataModel
import healthserver.HealthServer
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.concurrent.TimeUnit
import jp.co.valvilio.health.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * The steps chart on the app's graph: steps another app wrote to the Fit stand-in are read by
 * the screen per day and come out as the chart's bars for the week; the previous-period button and
 * the month tab move the range the screen reads (period rules), and the six-month tab sums the days
 * per week (bucket rule).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OnboardingTest.App::class)
class StepChartTest {

    /** The record tab's host: its view models come from the app's graph, as MainActivity's do. */
    class Host : FragmentActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }
        override val defaultViewModelProviderFactory: ViewModelProvider.Factory
            get() = app.viewmodel.viewModelFactory(application, super.defaultViewModelProviderFactory)
    }

    private val app = RuntimeEnvironment.getApplication() as BaseApplication
    private val today = LocalDate.now()

    @Before
    fun start() {
        System.setProperty(HealthServer.URL_PROPERTY, HealthServer.start().toString())
        // as after the Fit connection in onboarding: the signed-in Google account holds the read scope
        val options = FitnessOptions.builder().addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ).build()
        Storage.getInstance(app).saveDefaultGoogleSignInAccount(account(DataType.TYPE_STEP_COUNT_DELTA.readScope),
            GoogleSignInOptions.Builder().addExtension(options).build())
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    @After
    fun stop() = HealthServer.stop()

    private fun account(scope: String) = GoogleSignInAccount.zaa("1", null, "fit.user@example.com", null, null, null, null,
        Long.MAX_VALUE / 1000, "1", setOf(Scope(scope)))

    /** Another app writes [steps] at the start of [day] to Fit for the device's account (today's read ends now). */
    private fun writeSteps(activity: FragmentActivity, day: LocalDate, steps: Int) {
        val account = account(DataType.TYPE_STEP_COUNT_DELTA.writeScope)
        val source = DataSource.Builder().setDataType(DataType.TYPE_STEP_COUNT_DELTA).setType(DataSource.TYPE_RAW)
            .setAppPackageName("com.example.pedometer").build()
        val start = day.atStartOfDay(ZoneId.systemDefault()).toEpochSecond()
        val point = DataPoint.builder(source).setTimeInterval(start, start + 1, TimeUnit.SECONDS)
            .setField(Field.FIELD_STEPS, steps).build()
        Fitness.getHistoryClient(activity, account).insertData(DataSet.builder(source).add(point).build()).run { check(isSuccessful) { "$exception" } }
    }

    private fun idle(ms: Long = 100) = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms)); Thread.sleep(5) }

    private fun bars(view: View) = (view.findViewById<BarChart>(R.id.bar_chart_steps).data?.takeIf { it.dataSetCount > 0 }
        ?.getDataSetByIndex(0)?.entries ?: emptyList()).map { it.y.toInt() }

    @Test
    fun stepsWrittenToFitAreChartedPerDayPerWeekAndByPeriod() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        writeSteps(host, today, 1200)
        writeSteps(host, today.minusDays(2), 6000)
        writeSteps(host, today.minusDays(9), 3000)
        val screen = StepDetailFragment().apply { arguments = bundleOf("KEY_IS_NAVIGATE_FROM_HOME" to false) }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        idle()
        val view = screen.requireView()
        val label = { view.findViewById<TextView>(R.id.text_selected_period_time).text.toString() }

        assertEquals(listOf(0, 0, 0, 0, 6000, 0, 1200), bars(view)) // the week tab: one bar a day, oldest first

        view.findViewById<View>(R.id.button_before_time_period).performClick(); idle()
        assertEquals(listOf(0, 0, 0, 0, 3000, 0, 0), bars(view)) // the week before: 13 to 7 days ago
        listOf(13L, 7L).map { today.minusDays(it) }.forEach { assertTrue(label(), label().contains("${it.monthValue}/${it.dayOfMonth}")) }

        view.findViewById<TabLayout>(R.id.tab_layout).run { selectTab(getTabAt(1)) }; idle(200)
        assertEquals(31, bars(view).size) // the month tab: today and the 30 days before
        assertEquals(listOf(3000, 0, 0, 0, 0, 0, 0, 6000, 0, 1200), bars(view).takeLast(10))

        view.findViewById<TabLayout>(R.id.tab_layout).run { selectTab(getTabAt(2)) }; idle(200)
        assertEquals(listOf(3000, 7200), bars(view).takeLast(2)) // six months: the days summed per week, ending today
    }

    @Test
    fun theYearListSumsEachMonthUpToTheEndDatesMonth() = runBlocking {
        // 28 days ending on the 15th: the first 15 days of March and the last 13 of February
        val year = MonthlyDataLoader(Dispatchers.Unconfined, app)(StepParam(LocalDateTime.of(2025, 3, 15, 12, 0), List(28) { 6000 }))
            .first() as StepViewDataModel
        assertEquals(listOf("2025/3" to 90000, "2025/2" to 78000), year.listStepDetail.map { it.stepDate to it.numberOfSteps })
        assertEquals(28, year.reachTheGoal)
    }
}
