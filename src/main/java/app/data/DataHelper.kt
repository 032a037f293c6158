/*
 * Helpers for reading cursor columns, flagging manually entered fitness data points, and turning
 * meal nutrition responses into view models whose missing fields get defaults.
 */
package app.data

import android.annotation.SuppressLint
import android.database.Cursor
import api.response.MealNutritionsItemResponse
import app.viewdata.MealNutritionsItemViewDataModel
import com.google.android.gms.fitness.data.DataPoint

class DataHelper {
    companion object {
        /**
         * Shared instance slot, which starts as null.
         */
        @JvmField
        var instance: DataHelper? = null
    }

    /**
     * Returns the index of `columnName`, falling back to the column name wrapped in backticks.
     */
    @SuppressLint("Range")
    fun getColumnIndexSafe(cursor: Cursor, columnName: String): Int {
        val index = cursor.getColumnIndex(columnName)
        // getColumnIndex returns -1 for a missing column. getColumnIndexOrThrow then throws
        // IllegalArgumentException if the backticked name is missing too.
        return if (index >= 0) {
            index
        } else {
            // Check if the column exists by passing the column name wrapped in backticks.
            cursor.getColumnIndexOrThrow("`$columnName`")
        }
    }

    fun isUserInputDataPoint(dataPoint: DataPoint): Boolean {
        val streamIdentifier = dataPoint.originalDataSource.streamIdentifier
        // This is a plain substring test on the stream identifier of the original source, not an
        // exact match.
        return streamIdentifier.contains("user_input")
    }
    fun createMealRecord(
        dataModel: MealNutritionsItemResponse,
        mealType: String,
    ): MealNutritionsItemViewDataModel {
        // Null text fields become empty strings and null amounts become 0.0, so the view model
        // never holds nulls.
        val label = dataModel.label ?: ""
        val attribute = dataModel.attribute ?: ""
        val unit = dataModel.unit ?: ""
        val current = dataModel.current ?: 0.0
        val target = dataModel.target ?: 0.0

        return MealNutritionsItemViewDataModel(
            label = label,
            attribute = attribute,
            unit = unit,
            current = current,
            target = target,
            mealType = mealType
        )
    }
}
