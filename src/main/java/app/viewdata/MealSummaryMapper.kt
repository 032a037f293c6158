package app.viewdata

import summary.MealSummaryItemFactory

/**
 * Holds the mapper for the nutrients of a meal summary.
 */
class MealSummaryMapper(val summaryItemMapper: MealSummaryItemFactory)
