package app.banners

import api.response.GetDataDetailResponse
import app.data.repo.DataRepository
import app.health.model.AppDataPoint
import app.health.model.AppDataSource
import app.viewdata.FitnessDataMapper
import com.google.gson.Gson
import java.lang.reflect.Proxy
import jp.co.valvilio.health.android.data.remote.api.HealthCareApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The banners' BMI series: each weight is paired with the latest height at or before it and
 * gives weight (kg) / height (m)^2, unrounded; a weight older than every height gives no point.
 */
@OptIn(FlowPreview::class)
class BmiBannerTest {

    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    private fun weight(t: Long, kg: Float) =
        AppDataPoint("w$t", "weight", mapOf("FIELD_WEIGHT" to kg), t, t, t, AppDataSource("googlefit", false))

    @Test
    fun getBMIsPairsServerHeightsWithServerAndLocalWeights() = runBlocking {
        // Server: a 170 cm height at 1000, weights of 65 kg at 2000 and 80 kg at 500 (before any height).
        val response = Gson().fromJson(
            """{"heights":[{"id":"h1","value":170.0,"register_time":1000}],
                "weights":[{"id":"w2000","value":65.0,"register_time":2000},
                           {"id":"w500","value":80.0,"register_time":500}]}""",
            GetDataDetailResponse::class.java,
        )
        val api = fake<HealthCareApi> { name, _ ->
            if (name == "getBMIs") flowOf(response) else throw UnsupportedOperationException(name)
        }
        // Local: no heights, one 68 kg weight at 1500.
        val local = fake<DataRepository> { name, _ ->
            if (name == "observeSessionPairs") flowOf(emptyList<AppDataPoint>() to listOf(weight(1500, 68f)))
            else throw UnsupportedOperationException(name)
        }

        val bmis = HealthDataRepository(api, local, FitnessDataMapper).getBMIs(0, 3000, "Asia/Tokyo").first()

        assertEquals(listOf("w2000", "w1500"), bmis.map { it.id })
        assertEquals(listOf("bmi", "bmi"), bmis.map { it.dataType })
        assertEquals(65f / (1.7f * 1.7f), bmis[0].values["FIELD_BMI"] as Float, 1e-4f)
        assertEquals(22.491f, bmis[0].values["FIELD_BMI"] as Float, 1e-3f)
        assertEquals(68f / (1.7f * 1.7f), bmis[1].values["FIELD_BMI"] as Float, 1e-4f)
        assertEquals("healthcare", bmis[0].dataSource.sourceType)
    }

    @Test
    fun bmiFlowBuilderUsesTheQueriedHeightOnlyForLaterWeights() = runBlocking {
        // The queried window holds a 160 cm height at 1000.
        val local = fake<DataRepository> { name, _ ->
            if (name == "observeSamples") flowOf(
                listOf(AppDataPoint("h1", "height", mapOf("FIELD_HEIGHT" to 160f), 1000, 1000, 1000, AppDataSource("googlefit", true)))
            ) else throw UnsupportedOperationException(name)
        }
        val api = fake<HealthCareApi> { name, _ -> throw UnsupportedOperationException(name) }
        val builder = BmiFlowBuilder(HealthDataRepository(api, local, FitnessDataMapper), 30, emptyList<AppDataPoint>() to emptyList())

        val later = builder.build(weight(2000, 64f)).toList()
        val earlier = builder.build(weight(500, 64f)).toList()

        assertEquals(1, later.size)
        assertEquals("bmi", later[0].first)
        assertEquals(25f, later[0].second.single().values["FIELD_BMI"] as Float, 1e-4f)
        assertEquals(listOf("bmi" to emptyList<AppDataPoint>()), earlier)
    }
}
