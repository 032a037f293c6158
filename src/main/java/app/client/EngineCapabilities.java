/*
 * Defines the attribute key under which a map from TypeKey to capability objects is stored.
 */
package app.client;

import app.network.client.EngineTypes;

import java.util.Map;

import kotlin.collections.SetsKt;
import io.ktor.util.AttributeKey;

public final class EngineCapabilities {
    public static final AttributeKey<Map<TypeKey<?>, Object>> ENGINE_CAPABILITIES = new AttributeKey<>("EngineCapabilities");

    static {
        SetsKt.setOf(EngineTypes.PLUGIN);
    }
}
