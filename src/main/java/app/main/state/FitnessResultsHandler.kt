package app.main.state

import com.google.android.gms.fitness.result.SessionReadResponse
import com.google.android.gms.tasks.Task

/** Receives the finished task of a Google Fit session read. */
typealias FitnessResultsHandler = (Task<SessionReadResponse>) -> Unit
