/*
 * Empty generic marker; EngineCapabilities uses it as its map key type.
 */
package app.client;

public interface TypeKey<T> {
}
