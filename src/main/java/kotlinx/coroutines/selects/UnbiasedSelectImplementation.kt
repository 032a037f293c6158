/*
 * Open subclass of SelectImplementation created through a protected constructor that passes null
 * to the parent; its three overrides are final, and g, j and k each end by throwing
 * NullPointerException.
 */
package kotlinx.coroutines.selects

@PublishedApi
internal open class UnbiasedSelectImplementation<R> : SelectImplementation<R> {

    @Suppress("NULL_FOR_NONNULL_TYPE")
    protected constructor() : super(null)

    @PublishedApi
    final override suspend fun g(): R {
        throw NullPointerException()
    }

    final override fun j(impl: SelectClause0Impl, function: suspend () -> R) {
        val selectFunction = kotlinx.coroutines.selects.a
        throw NullPointerException()
    }

    final override fun <Q> k(clause: SelectClause1<Q>, function: suspend (Q) -> R) {
        throw NullPointerException()
    }
}
