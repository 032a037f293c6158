/*
 * Handles a dropdown choice by clearing focus from inputFive. It then pushes a copy of the current
 * edit data to the shared view model, with urineProtein set to the chosen short sign level.
 */
package app.healthcheck

import app.viewdata.HealthCheckEditData
import app.media.SignLevels

class DropdownSelectListener(
    private val healthCheck: HealthCheckEditData?,
    private val fragment: HealthCheckEditDataSubFragment
) :
    (Int, Int) -> Unit {
    override fun invoke(index: Int, selected: Int) {
        // With null edit data the call does nothing, so focus stays where it was.
        healthCheck?.let {
            fragment.binding.inputFive.clearFocus()
            // The entry is chosen by index; an index outside signLevelsShort throws.
            val proteinString = SignLevels.signLevelsShort[index]
            fragment.sharedViewModel.selectModel(
                it.copy(urineProtein = proteinString)
            )
        }
    }
}
