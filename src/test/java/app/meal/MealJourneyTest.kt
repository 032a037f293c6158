package app.meal

import androidx.lifecycle.SavedStateHandle
import analysis.AnalyzeDishCoroutine
import api.request.CreateNonceRequest
import api.request.LoginUserRequest
import app.auth.AuthTokenInterceptor
import app.banners.MealApiRepository
import app.crash.CrashlyticsHelper
import app.data.DataHelper
import app.errors.ErrorMapper
import app.nutrition.NutritionMapper
import app.prefs.SessionController
import app.session.AuthHelper
import app.viewdata.AgeViewDataModelMapper
import app.viewdata.DishDetailNutritionItemMapper
import app.viewdata.DishDetailNutritionItemMapperHolder
import food.FoodItemMapper
import app.viewdata.MealGraphDailyMapper
import app.viewdata.MealMappers
import app.viewdata.MealSummaryMapper
import app.viewdata.MealViewDataMapper
import calorie.meal.usecase.DeleteDishUseCase
import calorie.meal.usecase.GetDishUseCase
import calorie.meal.usecase.GetMealGraphDailyUseCase
import calorie.meal.usecase.GetMealGraphWeeklyUseCase
import calorie.meal.usecase.GetMealRatioUseCase
import calorie.meal.usecase.GetMealSummaryUseCase
import app.analytics.CrashlyticsAnalytics
import healthserver.HealthServer
import installation.id.FirebaseInstallationsHelper
import java.lang.reflect.Proxy
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import jp.co.valvilio.health.android.data.remote.api.HealthCareApi
import jp.co.valvilio.health.android.presentation.ui.main.meal.MealViewModel
import jp.co.valvilio.health.android.presentation.ui.main.meal.add.AddMealViewModel
import jp.co.valvilio.health.android.presentation.ui.main.meal.dish.analyze.AnalyzeDishViewModel
import jp.co.valvilio.health.android.presentation.ui.main.meal.dishdetail.DishDetailViewModel
import jp.co.valvilio.health.android.presentation.ui.main.meal.graphweekly.MealGraphWeeklyViewModel
import jp.co.valvilio.health.android.presentation.ui.main.meal.mealdetail.MealDetailViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import meal.usecase.AnalyzeDishUseCase
import meal.usecase.CheckSkipMealUseCase
import meal.usecase.GetRecentlyDishesUseCase
import meal.usecase.SearchDishUseCase
import meal.usecase.SetSkipMealUseCase
import net.dorveza.Redirect
import network.RetrofitProvider
import network2.HttpException2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.waitFor

/**
 * The meal screens' view models with their own use cases and repository over the health-server
 * stand-in: registering meals from search and recent dishes, skipping a meal, the day's list and
 * graphs, re-serving and deleting a dish, and analysing a photo.
 */
@RunWith(RobolectricTestRunner::class)
class MealJourneyTest {

    private val context = RuntimeEnvironment.getApplication()
    private val io = Dispatchers.IO
    private lateinit var repository: MealApiRepository
    private val today = LocalDate.now()
    private val day = today.format(DateTimeFormatter.ofPattern("yyyy/M/d"))
    private val isoDay = today.toString()

    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    @Before
    fun signIn() = runBlocking {
        System.setProperty(HealthServer.URL_PROPERTY, HealthServer.start().toString())
        val errors = ErrorMapper(context, object : CrashlyticsHelper {
            override fun recordNetworkError(throwable: HttpException2) = Unit
            override fun recordFitnessError(exception: Exception, fitnessDataType: String) = Unit
        })
        val open = RetrofitProvider(context, errors).createRetrofit().create(HealthCareApi::class.java)
        val nonce = open.createNonce(CreateNonceRequest("installation-1")).first().nonce!!
        val login = open.loginUser(LoginUserRequest("installation-1", "account-token", "user@example.com", nonce)).first()
        val session = fake<SessionController> { name ->
            when (name) { "getJwtToken" -> login.accessToken; "getDurationMs" -> login.expiresAt!! * 1000; else -> error(name) }
        }
        val auth = AuthTokenInterceptor(open, session, fake<AuthHelper> { error(it) }, fake<FirebaseInstallationsHelper> { error(it) })
        repository = MealApiRepository(
            RetrofitProvider(context, errors).apply { interceptors += auth }.createRetrofit().create(HealthCareApi::class.java)
        )
    }

    @After
    fun stopServer() {
        HealthServer.stop()
        System.clearProperty(HealthServer.URL_PROPERTY)
    }

    private fun addMeal() = AddMealViewModel(
        SavedStateHandle(mapOf("KEY_REGISTER_TIME" to null)),
        SetSkipMealUseCase(repository, io, context),
        CheckSkipMealUseCase(repository, io, context),
        GetRecentlyDishesUseCase(repository, io),
        SearchDishUseCase(repository, io, context),
        NutritionMapper(),
    )

    private fun mealTab() = MealViewModel(
        GetMealSummaryUseCase(repository, io, context),
        DeleteDishUseCase(repository, io, context),
        MealViewDataMapper(MealSummaryMapper(summary.MealSummaryItemFactory()), FoodItemMapper()),
    )


    /** Saves the meal as the add-meal screen does and waits for its success redirect. */
    private fun AddMealViewModel.save(mealType: String, skip: Boolean = false) {
        saveMeal(isoDay, mealType, skip, if (skip) emptyList() else selectedDishesState.value.currentSelectedDishes)
        waitFor("the meal saved") { addMealState.value.takeIf { it.redirect == Redirect(-1, true) } }
    }

    /** A lunch of grilled salmon at 50 % found by search, then a breakfast of it at 200 % from the recent dishes. */
    private fun registerTwoMeals() {
        addMeal().run {
            searchDishes("salmon")
            val found = waitFor("search results") { selectedDishesState.value.searchDishes }
            assertEquals(listOf("Grilled salmon"), found.map { it.menuName })
            updateSelectedDish(found.single().copy(ratio = 50.0))
            save("lunch")
        }
        addMeal().run {
            runBlocking { addMealSuggestionsLoader() }
            val recent = waitFor("recent dishes") { selectedDishesState.value.recentlyDishes }
            assertEquals(listOf("Grilled salmon"), recent.map { it.menuName })
            updateSelectedDish(recent.single().copy(ratio = 200.0))
            save("breakfast")
        }
    }

    @Test
    fun registeredMealsShowInTheDayAndBothGraphs() {
        registerTwoMeals()

        // The day's list, per meal type
        val meal = mealTab().run {
            loadMealSummary(day)
            waitFor("the day's meals") { mealDishState.value.meal }
        }
        assertEquals(listOf("Grilled salmon" to 200f), meal.breakFast.map { it.name to it.ratio })
        assertEquals(listOf("Grilled salmon" to 50f), meal.lunch.map { it.name to it.ratio })
        assertEquals(180.0 * 2.5, meal.summary.calorie.current, 0.01)

        // The daily graph of all meal types, and of lunch alone
        val daily = MealDetailViewModel(GetMealGraphDailyUseCase(repository, io, context), MealGraphDailyMapper(DataHelper(), FoodItemMapper()))
        daily.loadMealDetail(day, "all")
        val all = waitFor("the daily graph") { daily.mealGraphState.value.mealGraphDaily }
        assertEquals(450.0, all.mainNutritions.first { it.attribute == "calorie" }.current, 0.01)
        daily.mealGraphState.value = daily.mealGraphState.value.copy(mealGraphDaily = null)
        daily.loadMealDetail(day, "lunch")
        val lunch = waitFor("the lunch graph") { daily.mealGraphState.value.mealGraphDaily }
        assertEquals(90.0, lunch.mainNutritions.first { it.attribute == "calorie" }.current, 0.01)

        // The week ending today
        val weekly = MealGraphWeeklyViewModel(
            GetMealGraphWeeklyUseCase(repository, io, context),
            MealMappers(CrashlyticsAnalytics, DataHelper(), AgeViewDataModelMapper()),
        )
        weekly.getMealGraphWeekly(today.minusDays(6).format(DateTimeFormatter.ofPattern("yyyy/M/d")), day)
        val week = waitFor("the weekly graph") { weekly.weeklyGraphResult.value.data }
        assertEquals(2, week.registerMealCount)
        assertEquals(450.0, week.calories.single { it.date == isoDay }.current, 0.01)
    }

    @Test
    fun skippingAMealAsksFirstOnlyWhenItsSlotHasDishes() {
        registerTwoMeals()
        addMeal().run {
            runBlocking { addMealFetchJob(isoDay, "lunch") }
            assertEquals(true, waitFor("the skip check") { skipMealEvent.value }.value)
            runBlocking { addMealFetchJob(isoDay, "dinner") }
            assertEquals(false, waitFor("the skip check") { skipMealEvent.value?.value?.takeIf { !it } })
            save("dinner", skip = true)
        }
        val meal = mealTab().run {
            loadMealSummary(day)
            waitFor("the day's meals") { mealDishState.value.meal }
        }
        assertEquals(listOf(true), meal.dinner.map { it.skipMeal })
    }

    @Test
    fun aRegisteredDishIsReservedAndDeleted() {
        registerTwoMeals()
        val tab = mealTab()
        tab.loadMealSummary(day)
        val (breakfast, lunch) = waitFor("the day's meals") { tab.mealDishState.value.meal }.let { it.breakFast.single() to it.lunch.single() }

        // The dish's detail, saved with a quarter serving
        val detail = DishDetailViewModel(
            GetDishUseCase(repository, io, context), DeleteDishUseCase(repository, io, context),
            GetMealRatioUseCase(repository, io, context), DishDetailNutritionItemMapperHolder(DishDetailNutritionItemMapper()),
        )
        detail.getDishDetail(lunch.id)
        assertEquals(50, waitFor("the dish") { detail.dishDetailState.value.dishDetailViewDataModel }.ratio)
        detail.saveDish(lunch.id, 25)
        waitFor("the save") { detail.deleteEvent.value }
        // Deleted from its detail screen; the other one from the day's list
        detail.deleteDish(lunch.id)
        waitFor("the delete") { detail.saveEvent.value }
        runBlocking { tab.deleteMealCoroutine(breakfast.id) }
        waitFor("the delete from the list") { tab.mealEvents.value }

        tab.loadMealSummary(day)
        waitFor("the emptied day") { tab.mealDishState.value.meal?.takeIf { it.breakFast.isEmpty() && it.lunch.isEmpty() } }
    }

    @Test
    fun aPhotoIsAnalysedIntoDishes() {
        val analysis = AnalyzeDishViewModel(SetSkipMealUseCase(repository, io, context), AnalyzeDishUseCase(repository, io, context), NutritionMapper())
        runBlocking { AnalyzeDishCoroutine(analysis, "meal.jpg", "image/jpeg", "a meal photo".toByteArray())() }
        val dishes = waitFor("the dishes on the photo") { analysis.mealState.value.searchDishes }
        assertTrue(dishes.isNotEmpty())
        assertTrue(dishes.all { it.sourceType == "analysis_image" && it.uploadId != null })
    }

    @Test
    fun aDishWithoutAnAmountIsRefusedAndLeftSelectedToChooseOne() {
        addMeal().run {
            searchDishes("rice")
            val found = waitFor("search results") { selectedDishesState.value.searchDishes }
            // The list's select button adds the dish without an amount (0 %)
            updateSelectedDish(found.first().copy(ratio = 0.0))
            saveMeal(isoDay, "dinner", false, selectedDishesState.value.currentSelectedDishes)
            waitFor("the refusal") { selectedDishesState.value.takeIf { it.expanded } }
            assertEquals(listOf(found.first().calomealId to true), selectedDishesState.value.currentSelectedDishes.map { it.calomealId to it.isSelected })
            assertEquals(null, addMealState.value.redirect)
        }
    }
}
