package app.crash

import network2.HttpException2

/** Reports non-fatal errors to the crash reporter. */
interface CrashlyticsHelper {

    fun recordNetworkError(throwable: HttpException2)

    fun recordFitnessError(exception: Exception, fitnessDataType: String)
}
