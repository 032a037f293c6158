package app.viewdata

import app.dialog.BaseViewDataModel

/**
 * One indicator's graph: its reference bands and its recorded values.
 */
data class HealthCheckGraphViewDataModel(
    val graph: List<HealthCheckGraphInfoViewDataModel>,
    val data: List<HealthCheckGraphDataViewDataModel>
) : BaseViewDataModel()
