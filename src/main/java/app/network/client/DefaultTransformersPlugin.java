/*
 * Holds the Ktor attribute key that names the default transformers plugin.
 */
package app.network.client;

import io.ktor.util.AttributeKey;

/**
 * DefaultTransformersPlugin - 默认转换器插件
 */
public final class DefaultTransformersPlugin {

    public static final AttributeKey PluginName = new AttributeKey("io.ktor.client.plugins.defaultTransformers");
}
