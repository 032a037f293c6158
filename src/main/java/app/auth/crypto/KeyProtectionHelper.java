/*
 * Adds a user-authentication requirement, either strong biometric or device credential, to a
 * keystore key being configured.
 */
package app.auth.crypto;

import android.security.keystore.KeyProperties;
import android.security.keystore.KeyProtection;

public final class KeyProtectionHelper {

    public static void applyAuthenticationParameters(
            KeyProtection.Builder builder,
            int timeoutSeconds
    ) {
        // A timeout of zero seconds means authentication is needed for every use.
        builder.setUserAuthenticationParameters(timeoutSeconds,
                KeyProperties.AUTH_BIOMETRIC_STRONG | KeyProperties.AUTH_DEVICE_CREDENTIAL);
    }

}
