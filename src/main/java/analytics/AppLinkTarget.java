/*
 * Value holder for an app link target: package name, version code, SDK version, link, component
 * and extra values, all set once in the constructor.
 */
package analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AppLinkTarget {

    public final String packageName;

    public final int versionCode;

    public final int sdkVersion;

    public final String link;

    public final String component;

    public final Map<String, Object> extras;

    public AppLinkTarget(String packageName, int versionCode, int sdkVersion, String link, String component, LinkedHashMap<String, Object> extras) {
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.sdkVersion = sdkVersion;
        this.link = link;
        this.component = component;
        // The map is stored as passed, not copied, so later changes the caller makes to it show
        // through extras.
        this.extras = extras;

    }
}
