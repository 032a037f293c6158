package app.network.client;

/**
 * DefaultClientPlugin - 默认客户端配置插件
 */
public final class DefaultClientPlugin implements AnalyzeDishUiState {
}
