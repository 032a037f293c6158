/*
 * Singleton collector that ignores every String, so collecting only runs the flow.
 */
package app.main.state

import kotlinx.coroutines.flow.FlowCollector

internal object NoopStringCollector : FlowCollector<String> { override suspend fun emit(value: String) {} }
