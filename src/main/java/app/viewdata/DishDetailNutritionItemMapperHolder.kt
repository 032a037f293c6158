package app.viewdata

/**
 * Holds one DishDetailNutritionItemMapper instance as a read-only property.
 */
class DishDetailNutritionItemMapperHolder(val dishDetailNutritionItemMapper: DishDetailNutritionItemMapper)
