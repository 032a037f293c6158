/*
 * Writes the four app-info fields of a ProgressState into an e_2 output. Each field is written
 * under its own key, and every key is built once by c_2.a from the field's name. The one shared
 * INSTANCE holds no per-call state.
 */
package app.crashlytics.data;

import java.io.IOException;

import pa.c_2;
import pa.d_2;
import pa.e_2;

public final class AppInfoEncoder implements d_2 {
    public static final AppInfoEncoder INSTANCE = new AppInfoEncoder();
    public static final c_2 PACKAGE_NAME = c_2.a("packageName");
    public static final c_2 VERSION_NAME = c_2.a("versionName");
    public static final c_2 APP_BUILD_VERSION = c_2.a("appBuildVersion");
    public static final c_2 DEVICE_MANUFACTURER = c_2.a("deviceManufacturer");

    @Override
    public final void a(Object value, Object output) throws IOException {
        // Both casts throw ClassCastException unless value is a ProgressState and output is an
        // e_2. The fields are then written in a fixed order.
        ProgressState appInfo = (ProgressState) value;
        e_2 objectEncoderContext = (e_2) output;
        objectEncoderContext.e(PACKAGE_NAME, appInfo.packageName);
        objectEncoderContext.e(VERSION_NAME, appInfo.versionName);
        objectEncoderContext.e(APP_BUILD_VERSION, appInfo.appBuildVersion);
        objectEncoderContext.e(DEVICE_MANUFACTURER, appInfo.deviceManufacturer);
    }
}
