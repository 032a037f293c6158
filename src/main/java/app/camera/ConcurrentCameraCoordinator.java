/*
 * Builds a map from each camera id to the ids it can run concurrently with, using the camera
 * manager's concurrent id sets, and answers which partner of a given id is present in cameraInfos.
 * The constructor fills concurrentIdMap once; findConcurrentCameraId only reads it together with
 * cameraInfos.
 */
package app.camera;

import androidx.camera.core.impl.a0_2;

import app.callbacks.PnpClient;
import app.camera.base.Coordinator;
import app.camera.compat.CameraAccessError;
import app.camera.compat.CameraManagerWrapper;
import app.checks.ArgumentChecks;
import app.util.AppHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class ConcurrentCameraCoordinator implements Coordinator {
    public int nextId = 0;
    public final HashMap concurrentIdMap = new HashMap();
    public Set<Set<String>> concurrentIdSets = new HashSet();
    public final ArrayList cameraIds = new ArrayList();
    public final ArrayList cameraInfos = new ArrayList();

    public ConcurrentCameraCoordinator(CameraManagerWrapper cameraManagerCompat) {
        // If the query throws CameraAccessError, the error is logged and concurrentIdSets stays
        // the empty set, so the map stays empty.
        try {
            this.concurrentIdSets = cameraManagerCompat.impl.getConcurrentCameraIds();
        } catch (CameraAccessError e) {
            AppHelper.log("Camera2CameraCoordinator", "Failed to get concurrent camera ids");
        }
        // Pair the first two ids of each concurrent set with each other.
        for (Set<String> set : this.concurrentIdSets) {
            ArrayList arrayList = new ArrayList(set);
            // Sets with fewer than two ids are skipped and ids past the second are ignored; for
            // example {"0","1"} yields 0→[1] and 1→[0], and a repeated pair appends duplicates.
            if (arrayList.size() >= 2) {
                String str = (String) arrayList.get(0);
                String str2 = (String) arrayList.get(1);
                HashMap map = this.concurrentIdMap;
                if (!map.containsKey(str)) {
                    map.put(str, new ArrayList());
                }
                HashMap map2 = this.concurrentIdMap;
                if (!map2.containsKey(str2)) {
                    map2.put(str2, new ArrayList());
                }
                ((List) this.concurrentIdMap.get(str)).add((String) arrayList.get(1));
                ((List) this.concurrentIdMap.get(str2)).add((String) arrayList.get(0));
            }
        }
    }

    public final String findConcurrentCameraId(String cameraId) {
        if (!this.concurrentIdMap.containsKey(cameraId)) {
            return null;
        }

        // Returns the first partner, in list order, whose id equals the camera id of some
        // cameraInfos entry; null if none matches or the id has no partners.
        Iterator it = ((List) this.concurrentIdMap.get(cameraId)).iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            Iterator it2 = this.cameraInfos.iterator();
            while (it2.hasNext()) {
                a0_2 cameraInfo = ((a0_2) it2.next()).c();

                // Each entry's info must be a PnpClient for its characteristics to be read.
                ArgumentChecks.checkArgumentMessage("CameraInfo doesn't contain Camera2 implementation.", cameraInfo instanceof PnpClient);

                if (str.equals(((PnpClient) cameraInfo).characteristics.details.cameraId)) {
                    return str;
                }
            }
        }

        return null;
    }
}
