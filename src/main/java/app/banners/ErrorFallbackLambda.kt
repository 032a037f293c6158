package app.banners

import kotlinx.coroutines.flow.FlowCollector

// Emits null instead of propagating the error
class ErrorFallbackLambda {
    /**
     * The throwable is dropped without logging, so downstream sees only null.
     */
    suspend operator fun invoke(collector: FlowCollector<Any?>, err: Throwable) {
        collector.emit(null)
    }
}
