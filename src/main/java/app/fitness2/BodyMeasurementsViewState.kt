package app.fitness2

import app.dialog.Settings2
import app.error.ApiError
import app.viewdata.BodyMeasurementsInfoModel
import app.viewdata.BodyMeasurementsViewDataModel

data class BodyMeasurementsViewState(
    override val isLoading: Boolean = false,
    override val exception: ApiError? = null,
    val bodyMeasurements: BodyMeasurementsViewDataModel
) : Settings2(isLoading, exception) {

    /**
     * Empty placeholder with seven entries, each with a blank date and zero value. It is not
     * loading and has no error.
     */
    constructor() : this(
        false,
        null,
        BodyMeasurementsViewDataModel(
            listBodyMeasurements = List(7) { BodyMeasurementsInfoModel(date = "", value = 0f) }
        )
    )
}
