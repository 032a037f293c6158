/*
 * Holds two Ktor attribute keys: the HTTP call validator plugin's name and a Boolean
 * expect-success flag.
 */
package app.network.client;

import io.ktor.util.AttributeKey;

/**
 * CallValidatorPlugin - HTTP 调用验证插件配置
 */
public final class CallValidatorPlugin {

    public static final AttributeKey<Boolean> ExpectSuccessKey = new AttributeKey<>("ExpectSuccessAttributeKey");
    public static final AttributeKey PluginName = new AttributeKey("io.ktor.client.plugins.HttpCallValidator");
}
