package meal.usecase

import app.data.repository.CaloMealRepository
import app.health.model.Dish
import app.usecase.BaseUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

/**
 * The dishes the user recorded lately; takes no parameter.
 */
class GetRecentlyDishesUseCase(
    private val caloMealRepository: CaloMealRepository,
    dispatcher: CoroutineDispatcher
) : BaseUseCase<Unit, List<Dish>>(dispatcher) {

    override fun execute(parameters: Unit?): Flow<List<Dish>> = caloMealRepository.getRecentlyDishes()
}
