package app.network.client;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * ClientPlugin - 客户端插件接口
 *
 * @param <TConfig> 插件配置类型
 * @param <TPlugin> 插件实例类型
 */
public interface ClientPlugin<TConfig, TPlugin> {

    io.ktor.util.AttributeKey<TPlugin> getKey();

    /**
     * The returned instance is the one later passed to install.
     */
    TPlugin prepare(Function1<? super TConfig, Unit> configure);

    void install(TPlugin plugin, io.ktor.client.HttpClient context);
}
