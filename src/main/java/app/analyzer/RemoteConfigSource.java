package app.analyzer;

import app.viewdata.HealthIndicator;

/**
 * Config source exposing one key/value pair and a lookup of settings by name.
 */
public interface RemoteConfigSource {

    HealthIndicator resolveSetting(String name);

    String getValue();

    String getKey();
}
