package app.meal

import android.net.Uri
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.data.repository.CaloMealRepository
import app.health.model.TrackingUser
import app.meal.add.AddMealViewState
import app.nutrition.NutritionMapper
import app.viewdata.DishViewDataModel
import java.lang.reflect.Proxy
import jp.co.valvilio.health.android.presentation.ui.main.meal.add.AddMealViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import meal.usecase.CheckSkipMealUseCase
import meal.usecase.GetRecentlyDishesUseCase
import meal.usecase.SearchDishUseCase
import meal.usecase.SetSkipMealUseCase
import net.dorveza.Redirect
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Saving a meal on the add-meal screen: the date, meal type, skip flag and chosen dishes reach the
 * repository's createMeal, and the screen's state then reports success (loading cleared, redirect
 * Redirect(-1, true)) with the returned tracking events published.
 */
@RunWith(RobolectricTestRunner::class)
class AddMealSaveTest {

    private val sent = mutableListOf<List<Any?>>()
    private val tracking = listOf(TrackingUser(eventName = "meal_saved"))

    private fun viewModel(): AddMealViewModel {
        val repository = Proxy.newProxyInstance(
            CaloMealRepository::class.java.classLoader,
            arrayOf(CaloMealRepository::class.java),
        ) { _, method, args ->
            if (method.name == "createMeal") {
                sent += args.toList()
                flowOf(tracking)
            } else throw UnsupportedOperationException(method.name)
        } as CaloMealRepository
        val context = RuntimeEnvironment.getApplication()
        val dispatcher = Dispatchers.Unconfined
        return AddMealViewModel(
            SavedStateHandle(mapOf("KEY_REGISTER_TIME" to null)),
            SetSkipMealUseCase(repository, dispatcher, context),
            CheckSkipMealUseCase(repository, dispatcher, context),
            GetRecentlyDishesUseCase(repository, dispatcher),
            SearchDishUseCase(repository, dispatcher, context),
            NutritionMapper(),
        )
    }

    private fun dish(id: String) = DishViewDataModel(
        id, id, null, "menu $id", "", "", "calomeal", null, null as Uri?, 50.0, emptyList(),
        false, true,
    )

    @Test
    fun savingDishesSendsTheMealAndReportsSuccess() {
        val viewModel = viewModel()
        val dishes = listOf(dish("a1"), dish("b2"))

        viewModel.saveMeal("2024-05-01", "lunch", false, dishes)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(listOf("2024-05-01", "lunch", false, dishes)), sent)
        assertEquals(AddMealViewState(redirect = Redirect(-1, true)), viewModel.addMealState.value)
        assertEquals(tracking, viewModel.recentDishesEvent.value?.value)
    }

    @Test
    fun savingASkippedMealSendsTheSkipFlag() {
        val viewModel = viewModel()

        viewModel.saveMeal("2024-05-02", "breakfast", true, emptyList())
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(listOf("2024-05-02", "breakfast", true, emptyList<DishViewDataModel>())), sent)
        assertEquals(AddMealViewState(redirect = Redirect(-1, true)), viewModel.addMealState.value)
    }
}
