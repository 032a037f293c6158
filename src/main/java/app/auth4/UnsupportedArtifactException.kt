package app.auth4

/**
 * Thrown when an artifact payload contains unsupported artifact types.
 */
public class UnsupportedArtifactException internal constructor(unsupportedTypes: Set<*>) :
    ArtifactException("Unsupported artifact types: $unsupportedTypes", null)
