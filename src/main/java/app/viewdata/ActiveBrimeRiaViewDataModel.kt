package app.viewdata

/**
 * Value and date stay private and are exposed read-only through the getters below.
 */
data class ActiveBrimeRiaViewDataModel(
    private var activeEnergyValue: Int = 0,
    private var activeEnergyDate: String = "",
    val numberOfActiveEnergy: Int = 0
) {
    fun getActiveEnergyValue(): Int {
        return activeEnergyValue
    }

    fun getActiveEnergyDate(): String {
        return activeEnergyDate
    }
}
