package app.network.client;

import app.client.TypeKey;

/**
 * The engine capability key: EngineCapabilities lists it as the default capability (PLUGIN) and
 * HttpRequestData looks its value up (KEY).
 */
public final class EngineTypes implements TypeKey<Object> {
    public static final EngineTypes PLUGIN = new EngineTypes();
    public static final EngineTypes KEY = PLUGIN;

    private EngineTypes() {
    }
}
