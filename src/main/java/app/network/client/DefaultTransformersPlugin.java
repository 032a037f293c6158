package app.network.client;

import keys.PluginKey;

/**
 * DefaultTransformersPlugin - 默认转换器插件
 */
public final class DefaultTransformersPlugin {

    /**
     * Plugin identifier built once from this fixed name string at class load.
     */
    public static final PluginKey PluginName = com.google.android.gms.internal.measurement.e0_2.a("io.ktor.client.plugins.defaultTransformers");
}
