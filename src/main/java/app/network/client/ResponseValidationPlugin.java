/*
 * Holds the Ktor attribute keys for default response validation: the plugin name and a validation
 * mark.
 */
package app.network.client;

import kotlin.Unit;

import io.ktor.util.AttributeKey;

/**
 * ResponseValidationPlugin - 响应验证插件配置
 */
public final class ResponseValidationPlugin {

    /**
     * The key carries Unit, so only its presence in an attribute map matters.
     */
    public static final AttributeKey<Unit> ValidateMarkKey = new AttributeKey<>("ValidateMark");
    public static final AttributeKey PluginName = new AttributeKey("io.ktor.client.plugins.DefaultResponseValidation");
}
