package app.viewdata

/**
 * アクティブエネルギー詳細
 */
class BrimeRiaSummary(
    var minEnergy: Int = 0,
    var maxEnergy: Int = 0,
    var currentEnergy: Int = 0,
    var activeEnergyDetails: List<ActiveBrimeRiaViewDataModel> = emptyList()
)
