package app.base

/**
 * An enumeration of the endpoint paths that support event tracking.
 */
enum class TrackEndpoint {
    DEFAULT {
        override fun getTrackEndpointPath(): String = "track"
    },
    INGEST {
        override fun getTrackEndpointPath(): String = "ingest"
    };

    /**
     * Each constant overrides this, so a new constant must supply its own path.
     */
    abstract fun getTrackEndpointPath(): String
}
