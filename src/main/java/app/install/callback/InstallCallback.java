/*
 * Reports per-package check results, with status and validity, and separately reports errors.
 */
package app.install.callback;

import android.content.pm.PackageManager;

/**
 * 安装状态回调
 */
public interface InstallCallback {

    void onPackageCheck(String packageName, int status, boolean isValid) throws PackageManager.NameNotFoundException;

    void onError(Throwable cause);
}
