package app.weight.detail

import android.os.Looper
import app.data.health.DataPointMapper
import app.data.health.DataPointViewDataModel
import app.data.health.DataSetMapper
import app.data.health.DataSourceMapper
import app.data.repository.FitnessRepository
import app.health.model.AppDataPoint
import app.health.model.AppDataSource
import fitness.usecase2.GetWeightsUseCase
import java.lang.reflect.Proxy
import java.time.LocalDateTime
import java.time.ZoneId
import jp.co.valvilio.health.android.presentation.ui.main.data.weight.detail.DetailWeightViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The weight detail screen's load: the period set on the view model is queried from the
 * repository, and its weights come back through alertState as one record per day, newest first,
 * each holding that day's weights (the chart plots each record's latest FIELD_WEIGHT).
 */
@RunWith(RobolectricTestRunner::class)
class LoadDetailWeightsTest {

    private fun epoch(time: LocalDateTime) = time.atZone(ZoneId.systemDefault()).toEpochSecond()

    private fun weight(time: LocalDateTime, kg: Double) = AppDataPoint(
        id = epoch(time).toString(),
        dataType = "weight",
        values = mapOf("FIELD_WEIGHT" to kg),
        timestamp = epoch(time),
        startTime = epoch(time),
        endTime = epoch(time),
        dataSource = AppDataSource("healthcare", true),
    )

    @Test
    fun periodLoadGivesOneChartRecordPerDayFromTheRepositoryWeights() {
        val points = listOf(
            weight(LocalDateTime.of(2024, 3, 10, 7, 0), 60.5),
            weight(LocalDateTime.of(2024, 3, 8, 7, 0), 61.0),
            weight(LocalDateTime.of(2024, 3, 8, 21, 0), 61.8),
        )
        val queries = mutableListOf<List<Any?>>()
        val repository = Proxy.newProxyInstance(
            FitnessRepository::class.java.classLoader,
            arrayOf(FitnessRepository::class.java),
        ) { _, method, args ->
            if (method.name == "getWeights") {
                queries += args.toList()
                flowOf(points)
            } else throw UnsupportedOperationException(method.name)
        } as FitnessRepository
        val viewModel = DetailWeightViewModel(
            GetWeightsUseCase(repository, Dispatchers.Unconfined, RuntimeEnvironment.getApplication()),
            DataSetMapper(DataPointMapper(DataSourceMapper())),
        )
        val start = epoch(LocalDateTime.of(2024, 3, 4, 0, 0))
        val end = epoch(LocalDateTime.of(2024, 3, 10, 23, 59, 59))

        // As the fragment does: the period first, then a load of what the period holds.
        viewModel.setPeriod(7, start, end, "+09:00", "day")
        viewModel.markLoading()
        val period = viewModel.periodState.value
        viewModel.loadWeights(period.startTime, period.endTime, period.timezone, period.groupSize, period.timePeriodType)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf<Any?>(start, end, "+09:00"), queries.single())
        val records = viewModel.alertState.value.dataSets
        assertEquals(7, records.size)
        assertEquals(epoch(LocalDateTime.of(2024, 3, 10, 0, 0)), records[0].startTime)
        assertEquals(epoch(LocalDateTime.of(2024, 3, 4, 0, 0)), records[6].startTime)
        assertEquals(listOf("weight"), records.map { it.dataType }.distinct())
        assertEquals(60.5f, DataPointViewDataModel.getFloatField(records[0].getLatestPoint()!!, "FIELD_WEIGHT"), 0f)
        assertNull(records[1].getLatestPoint())
        // Two weighings on the 8th: the chart shows the later one.
        assertEquals(2, records[2].dataPoints.size)
        assertEquals(61.8f, DataPointViewDataModel.getFloatField(records[2].getLatestPoint()!!, "FIELD_WEIGHT"), 0f)
        assertEquals(0, (3..6).sumOf { records[it].dataPoints.size })
        assertEquals(false, viewModel.uiState.value.isLoading)
        assertNull(viewModel.uiState.value.exception)
    }
}
