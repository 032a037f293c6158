/*
 * Builds weekly meal graph view data from per-nutrient summary lists. At construction, each of
 * five nutrient lists is wrapped in a GraphWeeklyMainItemViewDataModel tagged with a fixed key.
 * The raw lists, the other nutrition items, the age list and the registered meal count are also
 * kept as properties. equals, hashCode and toString use those raw values and never the derived
 * graph objects.
 */
package app.viewdata

import app.dialog.BaseViewDataModel

class MealGraphWeeklyViewDataModel(
    calories: List<MealSummaryItemViewDataModel>,
    proteins: List<MealSummaryItemViewDataModel>,
    lipids: List<MealSummaryItemViewDataModel>,
    carbohydrates: List<MealSummaryItemViewDataModel>,
    saltAmounts: List<MealSummaryItemViewDataModel>,
    otherNutritions: List<MealNutritionsItemViewDataModel>,
    age: List<AgeViewDataModel>,
    val registerMealCount: Int
) : BaseViewDataModel() {
    /**
     * The graphs are built once, during construction, from the lists passed in; each fixed key
     * string such as "calorie" names which nutrient the graph shows.
     */
    val calorieGraph =
        GraphWeeklyMainItemViewDataModel("calorie", calories)
    val proteinGraph = GraphWeeklyMainItemViewDataModel("protein", proteins)
    val lipidGraph = GraphWeeklyMainItemViewDataModel("lipid", lipids)
    val carbohydrateGraph =
        GraphWeeklyMainItemViewDataModel("carbohydrate", carbohydrates)

    val saltAmountGraph = GraphWeeklyMainItemViewDataModel("salt_amount", saltAmounts)

    /**
     * The raw lists are kept beside the graphs; these properties, not the graph ones, drive
     * equality, hashing and toString.
     */
    val calories = calories
    val proteins = proteins
    val lipids = lipids
    val carbohydrates = carbohydrates
    val saltAmounts = saltAmounts
    val otherNutritions = otherNutritions
    val age = age

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MealGraphWeeklyViewDataModel) return false

        if (calories != other.calories) return false
        if (proteins != other.proteins) return false
        if (lipids != other.lipids) return false
        if (carbohydrates != other.carbohydrates) return false
        if (saltAmounts != other.saltAmounts) return false
        if (otherNutritions != other.otherNutritions) return false
        if (age != other.age) return false

        // The count is compared last; two models are equal only when all seven lists match element
        // by element and the counts are equal.
        return registerMealCount == other.registerMealCount
    }

    override fun hashCode(): Int {
        var result = calories.hashCode()
        result = 31 * result + proteins.hashCode()
        result = 31 * result + lipids.hashCode()
        result = 31 * result + carbohydrates.hashCode()
        result = 31 * result + saltAmounts.hashCode()
        result = 31 * result + otherNutritions.hashCode()
        result = 31 * result + age.hashCode()
        result = 31 * result + registerMealCount
        return result
    }

    override fun toString(): String {
        return "MealGraphWeeklyViewDataModel(calories=$calories, proteins=$proteins, lipids=$lipids, " +
            "carbohydrates=$carbohydrates, saltAmounts=$saltAmounts, otherNutritions=$otherNutritions, " +
            "age=$age, registerMealCount=$registerMealCount)"
    }
}
