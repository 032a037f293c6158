package app.viewdata

/**
 * The use cases fill value and date in place while building each row.
 */
data class ActiveBrimeRiaViewDataModel(
    var activeEnergyValue: Int = 0,
    var activeEnergyDate: String = "",
    val numberOfActiveEnergy: Int = 0
)
