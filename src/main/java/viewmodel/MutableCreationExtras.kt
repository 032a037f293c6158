package viewmodel

internal class MutableCreationExtras(
    initialExtras: CreationExtras = CreationExtras.Empty
) : CreationExtras() {

    init {
        // Starts with every entry of the initial extras.
        this.map += initialExtras.map
    }

    /**
     * Safe as long as values are only stored through set, whose key type matches the value.
     */
    @Suppress("UNCHECKED_CAST")
    public operator fun <T> get(key: CreationExtras.Key<T>): T? {
        return this.map[key] as T?
    }

    public operator fun <T> set(key: CreationExtras.Key<T>, value: T) {
        this.map[key] = value
    }
}
