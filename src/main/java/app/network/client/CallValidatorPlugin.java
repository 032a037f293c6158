package app.network.client;

import io.ktor.util.AttributeKey;

/**
 * CallValidatorPlugin - HTTP 调用验证插件配置
 */
public final class CallValidatorPlugin {

    /**
     * Boolean-valued attribute key, identified by its name string.
     */
    public static final sf.a_2<Boolean> ExpectSuccessKey = new sf.a_2<>("ExpectSuccessAttributeKey");
    public static final AttributeKey PluginName = com.google.android.gms.internal.measurement.e0_2.a("io.ktor.client.plugins.HttpCallValidator");
}
