/*
 * Crashlytics trimming strategy, shared through one static instance, that shortens traces made of
 * repeated frame sequences. A frame seen earlier marks a candidate run from its last position up
 * to here. If the frames that follow repeat that run exactly, the run is copied or dropped
 * depending on how many matching runs came in a row.
 */
package serializers;

import java.util.HashMap;
import java.util.Map;

import com.google.firebase.crashlytics.internal.stacktrace.StackTraceTrimmingStrategy;

public final class StackTraceCompactor implements StackTraceTrimmingStrategy {
    public static final StackTraceCompactor instance = new StackTraceCompactor();

    // Collapses repeated runs of frames, keeping at most ten copies of each run.
    @Override
    public StackTraceElement[] getTrimmedStackTrace(StackTraceElement[] e) {
        // Maps each frame to the index of its latest occurrence, which gives the length of the
        // candidate run.
        Map<StackTraceElement, Integer> visited = new HashMap<>();
        StackTraceElement[] compacted = new StackTraceElement[e.length];
        int length = 0;
        int repetitions = 1;
        for (int i = 0, n = e.length; i < n; i++) {
            StackTraceElement element = e[i];
            Integer lastIndex = visited.get(element);
            if (lastIndex != null) {
                int prevIndex = lastIndex;
                // Run length; for example, a frame last seen at 3 and seen again at 7 gives a run
                // of 4.
                int threshold = i - prevIndex;
                boolean containsBatch = false;
                // The repeat must fit inside the array; otherwise no match is tried and the frame
                // is written on its own.
                if (i + threshold <= n) {
                    for (int j = 0; j < threshold; j++) {
                        if (e[prevIndex+j].equals(e[i+j])) {
                            containsBatch = true;
                        } else {
                            containsBatch = false;
                            break;
                        }
                    }
                }
                if (containsBatch) {
                    int skip = i - lastIndex;
                    if (repetitions < 10) {
                        System.arraycopy(e, i, compacted, length, skip);
                        length += skip;
                        repetitions++;
                    }
                    visited.put(element, i);
                    // Jumps past the run, and the loop's i++ supplies the last step.
                    i += skip - 1;
                    continue;
                }
            }

            compacted[length++] = element;
            repetitions = 1;
            visited.put(element, i);
        }

        StackTraceElement[] compactedResized = new StackTraceElement[length];
        System.arraycopy(compacted, 0, compactedResized, 0, length);

        // When nothing was removed, which includes empty input, the original array is returned
        // instead of the copy.
        if (length < e.length) {
            return compactedResized;
        }
        return e;
    }
}
