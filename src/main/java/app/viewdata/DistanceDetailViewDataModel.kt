/*
 * A mutable record of one date label and its distance, defaulting to empty and zero.
 */
package app.viewdata

data class DistanceDetailViewDataModel(var distanceDate: String = "",
                                       var numberOfDistance: Float = 0.0f)
