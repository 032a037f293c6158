/*
 * Event combining the fixed find-myself key with the caller's language map.
 */
package app.finder;

import java.util.LinkedHashMap;

import app.events.AppEvent;

public final class NativeFinder extends AppEvent {
    public NativeFinder(LinkedHashMap lang) {
        super(new FindMyselfKey(), lang);
    }
}
