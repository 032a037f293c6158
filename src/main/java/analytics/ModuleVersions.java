/*
 * Reads a module's version string from the app's string resources.
 */
package analytics;

import android.content.Context;

public final class ModuleVersions {

    public final static class ModuleNames {

        public static final String[] names = new String[]{
                "analytics",
                "analytics_core",
                "analytics_rat",
                "push",
                "inappmessaging",
                "sdk_utils"
        };
    }

    public static String getModuleVersion(Context context, String moduleName) {
        try {
            // The resource name is the module name plus "__version", so "push" becomes
            // "push__version"; an unknown name gives id 0, which makes getString throw.
            int resource = context.getResources().getIdentifier(
                    moduleName + "__version",
                    "string",
                    context.getPackageName()
            );
            return context.getString(resource);
        } catch (Exception e) {
            // Any failure is logged at debug level and turned into null instead of propagating.
            new AnalyticsLogger().debugWithCause(e, "Failed to get module version");
            return null;
        }
    }
}
