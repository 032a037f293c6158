/*
 * Immutable holder for one optional StepsViewDataModel, defaulting to null.
 */
package app.main.state

import app.data.health.StepsViewDataModel

data class MainDailyStepsState(val steps: StepsViewDataModel? = null)
