/*
 * Bundles a CrashlyticsAnalytics, a DataHelper and an age mapper in one holder.
 */
package app.viewdata

import app.analytics.CrashlyticsAnalytics
import app.data.DataHelper

class MealMappers constructor(
    val mealSummaryItemMapper: CrashlyticsAnalytics,
    val mealNutritionItemMapper: DataHelper,
    val ageViewDataModelMapper: AgeViewDataModelMapper
)
