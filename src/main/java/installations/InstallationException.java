/*
 * Application exception for installation failures with an optional message; ErrorCode names bad
 * config, unavailability and too-many-requests cases.
 */
package installations;

import errors.AppException;

public final class InstallationException extends AppException {
    public enum ErrorCode {BAD_CONFIG, UNAVAILABLE, TOO_MANY_REQUESTS}

    public InstallationException() {
    }

    public InstallationException(String errorMessage) {
        super(errorMessage);
    }
}
