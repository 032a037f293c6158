// Stands in for Google Fit (play-services-fitness, not served here): the in-process history that
// the stand-in clients write to and read from, one per account for the life of the app process.
// Reads answer only from what was inserted.
package com.google.android.gms.fitness.data;

import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.request.SessionReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.fitness.result.SessionReadResponse;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class HistoryStore {
    private static final Map<String, HistoryStore> STORES = new HashMap<>();

    private final List<DataPoint> points = new ArrayList<>();
    private final Map<Session, List<DataSet>> sessions = new LinkedHashMap<>();

    private HistoryStore() {}

    public static synchronized HistoryStore forAccount(String accountName) {
        HistoryStore store = STORES.get(accountName);
        if (store == null) {
            store = new HistoryStore();
            STORES.put(accountName, store);
        }
        return store;
    }

    public synchronized void insert(DataSet dataSet) {
        for (DataPoint point : dataSet.getDataPoints()) {
            for (int i = 0; i < point.getDataType().getFields().size(); i++) {
                if (!point.valueAt(i).isSet()) throw new IllegalArgumentException("Unset field in " + point);
            }
        }
        points.addAll(dataSet.getDataPoints());
    }

    public synchronized void insert(Session session, List<DataSet> dataSets) {
        for (DataSet dataSet : dataSets) insert(dataSet);
        sessions.put(session, new ArrayList<>(dataSets));
    }

    public synchronized DataReadResponse read(DataReadRequest request) {
        long start = request.getStartTime(TimeUnit.NANOSECONDS);
        long end = request.getEndTime(TimeUnit.NANOSECONDS);
        if (request.getBucketType() == DataReadRequest.BUCKET_NONE) {
            List<DataSet> dataSets = new ArrayList<>();
            for (DataType type : request.getDataTypes()) {
                List<DataPoint> found = pointsOf(type, start, end);
                int limit = request.getLimit();
                // A limit keeps the latest points.
                if (limit > 0 && found.size() > limit) found = found.subList(found.size() - limit, found.size());
                dataSets.add(rawSet(type, found));
            }
            return new DataReadResponse(dataSets, new ArrayList<Bucket>());
        }
        List<Bucket> buckets = new ArrayList<>();
        if (request.getBucketType() == DataReadRequest.BUCKET_BY_TIME) {
            long step = request.getBucketDuration(TimeUnit.NANOSECONDS);
            for (long from = start; from < end; from += step) {
                long to = Math.min(from + step, end);
                buckets.add(bucket(request, from, to, null, null));
            }
        } else {
            // One bucket per activity, over the activity segments at least the minimum long.
            Map<String, List<DataPoint>> segments = new LinkedHashMap<>();
            long minimum = request.getBucketDuration(TimeUnit.NANOSECONDS);
            for (DataPoint segment : pointsOf(DataType.TYPE_ACTIVITY_SEGMENT, start, end)) {
                if (segment.getEndTime(TimeUnit.NANOSECONDS) - segment.getStartTime(TimeUnit.NANOSECONDS) < minimum) continue;
                String activity = segment.getValue(Field.FIELD_ACTIVITY).asActivity();
                if (!segments.containsKey(activity)) segments.put(activity, new ArrayList<DataPoint>());
                segments.get(activity).add(segment);
            }
            for (Map.Entry<String, List<DataPoint>> entry : segments.entrySet()) {
                long from = Long.MAX_VALUE, to = Long.MIN_VALUE;
                for (DataPoint segment : entry.getValue()) {
                    from = Math.min(from, segment.getStartTime(TimeUnit.NANOSECONDS));
                    to = Math.max(to, segment.getEndTime(TimeUnit.NANOSECONDS));
                }
                buckets.add(bucket(request, from, to, entry.getKey(), entry.getValue()));
            }
        }
        return new DataReadResponse(new ArrayList<DataSet>(), buckets);
    }

    public synchronized SessionReadResponse read(SessionReadRequest request) {
        long start = request.getStartTime(TimeUnit.MILLISECONDS);
        long end = request.getEndTime(TimeUnit.MILLISECONDS);
        List<Session> found = new ArrayList<>();
        Map<Session, List<DataSet>> data = new HashMap<>();
        for (Session session : sessions.keySet()) {
            long sessionStart = session.getStartTime(TimeUnit.MILLISECONDS);
            long sessionEnd = session.getEndTime(TimeUnit.MILLISECONDS);
            if (sessionStart >= end || (sessionEnd != 0 && sessionEnd < start)) continue;
            boolean sleep = "sleep".equals(session.getActivity());
            if (sleep ? !request.includeSleepSessions() : !request.includeActivitySessions()) continue;
            found.add(session);
            List<DataSet> sets = new ArrayList<>();
            long to = sessionEnd == 0 ? Long.MAX_VALUE : TimeUnit.MILLISECONDS.toNanos(sessionEnd);
            for (DataType type : request.getDataTypes()) {
                List<DataPoint> inSession = pointsOf(type, TimeUnit.MILLISECONDS.toNanos(sessionStart), to);
                if (!inSession.isEmpty()) sets.add(rawSet(type, inSession));
            }
            data.put(session, sets);
        }
        return new SessionReadResponse(found, data);
    }

    private Bucket bucket(DataReadRequest request, long from, long to, String activity, List<DataPoint> segments) {
        List<DataSet> dataSets = new ArrayList<>();
        for (DataType type : request.getDataTypes()) {
            dataSets.add(rawSet(type, within(pointsOf(type, from, to), segments)));
        }
        for (DataType type : request.getAggregatedDataTypes()) {
            dataSets.add(aggregate(type, within(pointsOf(type, from, to), segments)));
        }
        return new Bucket(TimeUnit.NANOSECONDS.toMillis(from), TimeUnit.NANOSECONDS.toMillis(to), activity, dataSets);
    }

    // The points that start inside one of the segments; all points when there are no segments.
    private static List<DataPoint> within(List<DataPoint> found, List<DataPoint> segments) {
        if (segments == null) return found;
        List<DataPoint> result = new ArrayList<>();
        for (DataPoint point : found) {
            long at = point.getStartTime(TimeUnit.NANOSECONDS);
            for (DataPoint segment : segments) {
                if (at >= segment.getStartTime(TimeUnit.NANOSECONDS) && at < segment.getEndTime(TimeUnit.NANOSECONDS)) {
                    result.add(point);
                    break;
                }
            }
        }
        return result;
    }

    // The stored points of a type that start before the end and end at or after the start, oldest first.
    private List<DataPoint> pointsOf(DataType type, long start, long end) {
        List<DataPoint> found = new ArrayList<>();
        for (DataPoint point : points) {
            if (point.getDataType() == type && point.getStartTime(TimeUnit.NANOSECONDS) < end
                    && point.getEndTime(TimeUnit.NANOSECONDS) >= start) {
                found.add(point);
            }
        }
        found.sort(Comparator.comparingLong(p -> p.getEndTime(TimeUnit.NANOSECONDS)));
        return found;
    }

    private static DataSet rawSet(DataType type, List<DataPoint> found) {
        DataSource merged = new DataSource.Builder().setDataType(type).setType(DataSource.TYPE_DERIVED)
                .setAppPackageName("com.google.android.gms").setStreamName("merged").build();
        DataSet dataSet = DataSet.create(merged);
        for (DataPoint point : found) dataSet.add(point.copyInto(merged));
        return dataSet;
    }

    // Sums a cumulative type's fields; for other types takes the average, maximum and minimum of
    // the first field. No points give an empty data set.
    private static DataSet aggregate(DataType type, List<DataPoint> found) {
        DataType output = type.getAggregateType();
        DataSource source = new DataSource.Builder().setDataType(output).setType(DataSource.TYPE_DERIVED)
                .setAppPackageName("com.google.android.gms").setStreamName("aggregated").build();
        DataSet dataSet = DataSet.create(source);
        if (found.isEmpty()) return dataSet;
        long from = Long.MAX_VALUE, to = Long.MIN_VALUE;
        for (DataPoint point : found) {
            from = Math.min(from, point.getStartTime(TimeUnit.NANOSECONDS));
            to = Math.max(to, point.getEndTime(TimeUnit.NANOSECONDS));
        }
        DataPoint result = DataPoint.create(source, from, to);
        if (type.isCumulative()) {
            for (int i = 0; i < type.getFields().size(); i++) {
                double sum = 0;
                for (DataPoint point : found) sum += point.valueAt(i).asNumber();
                result.valueAt(i).setNumber(sum);
            }
        } else {
            double sum = 0, max = -Double.MAX_VALUE, min = Double.MAX_VALUE;
            for (DataPoint point : found) {
                double value = point.valueAt(0).asNumber();
                sum += value;
                max = Math.max(max, value);
                min = Math.min(min, value);
            }
            result.getValue(Field.FIELD_AVERAGE).setFloat((float) (sum / found.size()));
            result.getValue(Field.FIELD_MAX).setFloat((float) max);
            result.getValue(Field.FIELD_MIN).setFloat((float) min);
        }
        dataSet.add(result);
        return dataSet;
    }
}
