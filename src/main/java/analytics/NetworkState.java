/*
 * Install task whose priority is its state value; the shared OFFLINE and ONLINE instances have
 * priorities 0 and 1.
 */
package analytics;

import app.install.callback.InstallTask;

public final class NetworkState extends InstallTask {

    public static final NetworkState OFFLINE = new NetworkState(0);

    public static final NetworkState ONLINE = new NetworkState(1);

    public final int state;

    @Override
    public final int getPriority() {
        return this.state;
    }

    public NetworkState(int state) {
        this.state = state;
    }
}
