/*
 * Detects once, when the class loads, whether the runtime provides java.lang.ClassValue.
 */
package app.serialization.cache;

public final class ClassValueSupport {

    public final static boolean hasClassValue;

    static {
        boolean hasClassValueLegacyAndroid = false;
        try {
            // Any failure, not only a missing class, leaves the flag false.
            Class.forName("java.lang.ClassValue");
            hasClassValueLegacyAndroid = true;
        } catch (Throwable e) {
            // Ignore if there is no ClassValue
        }

        hasClassValue = hasClassValueLegacyAndroid;
    }

}
