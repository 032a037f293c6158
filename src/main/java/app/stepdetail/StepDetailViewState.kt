package app.stepdetail

import app.dialog.Settings2
import app.error.ApiError
import app.viewdata.StepDetailViewDataModel
import app.viewdata.StepViewDataModel

/**
 * step starts as seven empty days until a load emits; defaults mean not loading and no error.
 */
data class StepDetailViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null,
    val step: StepViewDataModel = StepViewDataModel(listStepDetail = List(7) { StepDetailViewDataModel("", 0, false, 0) })
) :
    Settings2(isLoading, exception)
