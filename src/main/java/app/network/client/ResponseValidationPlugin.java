package app.network.client;

import kotlin.Unit;

import io.ktor.util.AttributeKey;

/**
 * ResponseValidationPlugin - 响应验证插件配置
 */
public final class ResponseValidationPlugin {

    /**
     * Unit-valued key, so only its presence or absence can carry meaning.
     */
    public static final sf.a_2<Unit> ValidateMarkKey = new sf.a_2<>("ValidateMark");
    public static final AttributeKey PluginName = com.google.android.gms.internal.measurement.e0_2.a("io.ktor.client.plugins.DefaultResponseValidation");
}
