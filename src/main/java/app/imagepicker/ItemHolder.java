/*
 * Holds a list of listeners plus one separate listener; each listener reports whether it is
 * enabled or finished, and can dispatch.
 */
package app.imagepicker;

import java.util.ArrayList;

public final class ItemHolder {
    public final ArrayList<Listener> items = new ArrayList<>();

    public interface Listener {
        boolean isEnabled();

        void dispatch();

        boolean isFinished();
    }

    public Listener listener;
}
