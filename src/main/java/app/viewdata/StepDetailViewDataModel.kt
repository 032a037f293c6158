/*
 * A mutable per-date step record holding a step count, a goal-reached flag and
 * numberOfReachTheGoal, defaulting to empty, zero and false.
 */
package app.viewdata

data class StepDetailViewDataModel(var stepDate: String = "",
                                   var numberOfSteps: Int = 0,
                                   var isReachTheGoal: Boolean = false,
                                   var numberOfReachTheGoal: Int = 0)
