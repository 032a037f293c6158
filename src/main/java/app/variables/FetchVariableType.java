/*
 * Single-constant enum exposing the fixed key string `_fetch_variables` through
 * ValueProvider.getValue.
 */
package app.variables;

import app.events.ValueProvider;

public enum FetchVariableType implements ValueProvider {
    FetchVariables("_fetch_variables");

    private final String value;

    FetchVariableType(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
