package app.dialog

/** The one-shot LiveData payload that EventObserver hands out once; the same class as [Box]. */
typealias Event<T> = Box<T>
