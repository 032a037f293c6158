/*
 * Turns one input point into a keyed stream of BMI results. A query over a day window ending at
 * the input's end time feeds a wrapper flow. Its collector merges each fetched batch with stored
 * height history and emits either a single BMI point or an empty list. A null input, or any
 * failure in the query or the wrapper, yields an empty "bmi" entry instead.
 */
package app.banners

import app.flow.singleValueFlow
import app.health.model.AppDataPoint
import app.health.model.AppDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

/**
 * The first list in history holds earlier height points, which are merged with every query batch.
 */
class BmiFlowBuilder(
    private val owner: HealthDataRepository,
    private val windowDays: Long,
    private val history: Pair<List<AppDataPoint>, List<AppDataPoint>>,
) {

    /**
     * A null input gives a one-element flow with no query. Otherwise the flow is cold and only
     * queries when collected, and every value it emits is keyed "bmi".
     */
    fun build(input: AppDataPoint?): Flow<Pair<String, List<AppDataPoint>>> =
        if (input == null) {
            singleValueFlow("bmi" to emptyList())
        } else {
            owner.helper
                .queryWindow(windowDays, input.endTime)
                .let { upstream -> BmiFlowWrapper(upstream, owner, history, input) }
                .catch {
                    emit("bmi" to emptyList())
                }
        }

    /**
     * Each collect runs a fresh upstream collection with a new collector, so collecting twice runs
     * upstream twice.
     */
    private class BmiFlowWrapper(
        private val upstream: Flow<List<AppDataPoint>>,
        private val owner: HealthDataRepository,
        private val history: Pair<List<AppDataPoint>, List<AppDataPoint>>,
        private val input: AppDataPoint,
    ) : Flow<Pair<String, List<AppDataPoint>>> {
        override suspend fun collect(collector: FlowCollector<Pair<String, List<AppDataPoint>>>) {
            upstream.collect(BmiCollector(collector, owner, history, input))
        }
    }

    private class BmiCollector(
        private val collector: FlowCollector<Pair<String, List<AppDataPoint>>>,
        private val owner: HealthDataRepository,
        private val history: Pair<List<AppDataPoint>, List<AppDataPoint>>,
        private val input: AppDataPoint,
    ) : FlowCollector<List<AppDataPoint>> {
        /**
         * Runs once per upstream batch and emits exactly one "bmi" pair for it, so downstream gets
         * one result per query emission.
         */
        override suspend fun emit(value: List<AppDataPoint>) {
            val timeSorted = owner.mapper.mergeSorted(history.first, value, "height")
            val bmiPoints =
                if (timeSorted.isEmpty()) {
                    emptyList()
                } else {
                    // First height recorded at or before the latest weight
                    val latestHeight = timeSorted.firstOrNull { it.timestamp <= input.timestamp }
                    // This is null when no height has a timestamp at or before input.timestamp, or
                    // when calculateBmi returns null; either case emits an empty list.
                    val computedBmi = latestHeight?.let { owner.mapper.calculateBmi(it, input) }

                    if (computedBmi == null) {
                        emptyList()
                    } else {
                        listOf(
                            input.copyAsBmi(
                                value = computedBmi,
                                dataSource = AppDataSource(
                                    sourceType = "healthcare",
                                    isUserInput = input.dataSource.isUserInput,
                                ),
                            )
                        )
                    }
                }
            collector.emit("bmi" to bmiPoints)
        }
    }
}
