package app.sleeptime.detail2

import app.data.health.DataPointMapper
import app.data.health.DataPointViewDataModel
import app.data.health.DataSetMapper
import app.data.health.DataSourceMapper
import app.data.repository.FitnessRepository
import app.health.model.AppDataPoint
import app.health.model.AppDataSource
import app.sleep.usecase.GetSleepTimes
import java.lang.reflect.Proxy
import java.time.Duration
import java.time.LocalDateTime
import java.time.ZoneId
import jp.co.valvilio.health.android.presentation.ui.main.data.sleeptime.detail.DetailSleepTimeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The sleep detail screen's load: the server's sleep records go through the view model's
 * DataSetMapper into one record per day, and the screen's average counts only days with sleep.
 */
@RunWith(RobolectricTestRunner::class)
class LoadSleepTimeCoroutineTest {

    private fun epoch(time: LocalDateTime) = time.atZone(ZoneId.systemDefault()).toEpochSecond()

    private fun sleep(wakeUp: LocalDateTime, seconds: Long) = AppDataPoint(
        id = epoch(wakeUp).toString(),
        dataType = "sleep_time",
        values = mapOf("FIELD_DURATION" to seconds),
        timestamp = epoch(wakeUp),
        startTime = epoch(wakeUp) - seconds,
        endTime = epoch(wakeUp),
        dataSource = AppDataSource("healthcare", true),
    )

    @Test
    fun sleepRecordsBecomeOneRecordPerDayNewestFirst() = runBlocking {
        val points = listOf(
            sleep(LocalDateTime.of(2024, 3, 10, 7, 0), 27000),
            sleep(LocalDateTime.of(2024, 3, 9, 6, 30), 25200),
            sleep(LocalDateTime.of(2024, 3, 9, 14, 0), 3600),
            // Before the seven days shown, so it is dropped.
            sleep(LocalDateTime.of(2024, 3, 2, 7, 0), 28800),
        )
        val repository = Proxy.newProxyInstance(
            FitnessRepository::class.java.classLoader,
            arrayOf(FitnessRepository::class.java),
        ) { _, method, _ ->
            if (method.name == "getSleepTimes") flowOf(points) else throw UnsupportedOperationException(method.name)
        } as FitnessRepository
        val viewModel = DetailSleepTimeViewModel(
            GetSleepTimes(repository, Dispatchers.Unconfined, RuntimeEnvironment.getApplication()),
            DataSetMapper(DataPointMapper(DataSourceMapper())),
        )

        viewModel.loadSleepTimeCoroutine(
            epoch(LocalDateTime.of(2024, 3, 3, 0, 0)),
            epoch(LocalDateTime.of(2024, 3, 10, 12, 0)),
            "+09:00",
            7,
            "day",
        )

        val records = viewModel.listState.value.dataSets
        assertEquals(7, records.size)
        assertEquals(epoch(LocalDateTime.of(2024, 3, 10, 0, 0)), records[0].startTime)
        assertEquals(epoch(LocalDateTime.of(2024, 3, 10, 23, 59, 59)), records[0].endTime)
        assertEquals(epoch(LocalDateTime.of(2024, 3, 4, 0, 0)), records[6].startTime)
        assertEquals(27000L, DataPointViewDataModel.getLongField(records[0].getAggregatePoint(), "FIELD_AVERAGE"))
        assertEquals(14400L, DataPointViewDataModel.getLongField(records[1].getAggregatePoint(), "FIELD_AVERAGE"))
        assertFalse(records[2].getAggregatePoint().hasField("FIELD_AVERAGE"))
        assertEquals(false, viewModel.detailState.value.isLoading)
        // Days without sleep are left out of the average: (27000 + 14400) / 2 seconds.
        assertEquals(Duration.ofSeconds(20700), viewModel.listState.value.getAverageSleepTime())
    }
}
