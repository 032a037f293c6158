package app.data.health

import app.dialog.BaseViewDataModel

/**
 * View version of [app.health.model.AppDataSource]: which app recorded a point, and whether the user typed it in.
 */
data class DataSource(
    val sourceType: String,
    val isUserInput: Boolean
) : BaseViewDataModel()
