/*
 * Holds a day's meal data and derives display models from it when it is built. One progress model
 * is made for each summary nutrient, tagged with a type string, and one display model is made for
 * each meal section. These derived values are declared in the class body, not in the constructor,
 * so they are left out of equals, hashCode, copy and toString.
 */
package app.viewdata

import app.dialog.BaseViewDataModel

data class MealViewDataModel(
    val status: Int,
    val summary: MealSummaryViewDataModel,
    val breakFast: List<MealItemViewDataModel>,
    val lunch: List<MealItemViewDataModel>,
    val dinner: List<MealItemViewDataModel>,
    val snack: List<MealItemViewDataModel>,
    val bodyStatsStatus: Boolean
) : BaseViewDataModel() {
    /**
     * Progress models built from the summary values
     */
    val calorie = ProgressMealViewDataModel(
        current = summary.calorie.current,
        target = summary.calorie.target,
        type = "calorie"
    )
    /**
     * Like calorie, each nutrient model takes its current and target from the matching summary
     * entry. The type string is the only thing that tells the models apart.
     */
    val protein = ProgressMealViewDataModel(
        current = summary.protein.current,
        target = summary.protein.target,
        type = "protein"
    )
    val lipid = ProgressMealViewDataModel(
        current = summary.lipid.current,
        target = summary.lipid.target,
        type = "lipid"
    )
    val carbohydrate = ProgressMealViewDataModel(
        current = summary.carbohydrate.current,
        target = summary.carbohydrate.target,
        type = "carbohydrate"
    )
    /**
     * The type string here is "salt_amount", with an underscore, not the property name.
     */
    val saltAmount = ProgressMealViewDataModel(
        current = summary.saltAmount.current,
        target = summary.saltAmount.target,
        type = "salt_amount"
    )
    /**
     * Display models for each meal section
     */
    val breakfastMeals = MealTopDisplayViewDataModel(breakFast)
    /**
     * Each section list is passed to the display model as it is, with no filtering or sorting.
     */
    val lunchMeals = MealTopDisplayViewDataModel(lunch)
    val dinnerMeals = MealTopDisplayViewDataModel(dinner)
    val snackMeals = MealTopDisplayViewDataModel(snack)
}
