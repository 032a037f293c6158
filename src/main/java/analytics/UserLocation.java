/*
 * Mutable holder for a single Android Location, null until assigned.
 */
package analytics;

import android.location.Location;

public final class UserLocation {

    public Location location;
}
