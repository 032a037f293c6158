package app.core

/** Where the feature data can be read from, if anywhere. */
enum class FileAvailability {
    AVAILABLE_IN_FINAL_DATA_FILE,
    AVAILABLE_IN_CACHE_FILE,
    NOT_AVAILABLE
}
