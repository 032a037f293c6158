/*
 * Turns installation status updates into a result on the ResultSource<String> supplied at
 * construction, resolving it with the entry's installation id.
 */
package installations;

import store.InstallationEntry;
import store.InstallationStore;
import tasks.ResultSource;

public final class TokenRegistrationListener implements StatusCallback {

    public final ResultSource<String> tokenTaskSource;

    public TokenRegistrationListener(ResultSource<String> tokenTaskSource) {
        this.tokenTaskSource = tokenTaskSource;
    }

    @Override
    public final boolean onStateReceived(InstallationEntry entry) {
        // Any settled registration state completes the task with the installation id
        if (entry.getRegistrationStatus() == InstallationStore.RegistrationStatus.UNREGISTERED
                || entry.getRegistrationStatus() == InstallationStore.RegistrationStatus.REGISTERED
                || entry.getRegistrationStatus() == InstallationStore.RegistrationStatus.REGISTER_ERROR) {
            ResultSource<String> tsk = tokenTaskSource;
            tsk.setResult(entry.installationId);
            return true;
        }
        // Any other status leaves the result source untouched and returns false.
        return false;
    }

    @Override
    public final boolean onError(Exception exception) {
        // Errors never complete the result source; false is returned for every exception.
        return false;
    }
}
