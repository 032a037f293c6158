package app.core

/** The name some callers use for LocalDataCallback: told the object read and where it came from. */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias SuccessCallback<T> = LocalDataCallback
