package app.stepdetail

import app.error.ApiError
import app.viewdata.StepViewDataModel

/**
 * step stays null until a load emits; defaults mean not loading and no error.
 */
data class StepDetailViewState(
    val isLoading: Boolean = false,
    val exception: ApiError? = null,
    val step: StepViewDataModel? = null,
)
