/*
 * Defines a prioritized install task; execute does nothing unless a subclass overrides it.
 */
package app.install.callback;

import app.config.ConfigResponseHandler;

/**
 * 安装任务回调
 */
public abstract class InstallTask {

    public abstract int getPriority();

    public void execute(ConfigResponseHandler responseHandler) {}
}
