package app.brimeria

import app.chart.usecase.MonthlyDataUseCase
import app.viewdata.ActiveEnergyParams
import app.viewdata.BrimeRiaSummary
import java.time.LocalDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The calories-burned chart's year tab: the days' energy summed per calendar month. */
@RunWith(RobolectricTestRunner::class)
class CaloriesChartTest {

    @Test
    fun eachMonthSumsItsOwnDaysUpToTheEndDatesMonth() = runBlocking {
        // 28 days ending on the 15th: the first 15 days of March and the last 13 of February
        val summary = MonthlyDataUseCase(Dispatchers.Unconfined, RuntimeEnvironment.getApplication())(
            ActiveEnergyParams(LocalDateTime.of(2025, 3, 15, 12, 0), List(28) { 100 })).first() as BrimeRiaSummary
        assertEquals(listOf("2025/3" to 1500, "2025/2" to 1300),
            summary.activeEnergyDetails.map { it.activeEnergyDate to it.activeEnergyValue })
    }
}
