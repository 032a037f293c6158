/*
 * Callback for installation entry updates and errors, each answering with a boolean.
 */
package installations;

import store.InstallationEntry;

public interface StatusCallback {
    boolean onStateReceived(InstallationEntry entry);
    boolean onError(Exception e);
}
