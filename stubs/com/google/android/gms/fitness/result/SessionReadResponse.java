// Stands in for Google Fit (play-services-fitness, not served here): the answer to a session read.
package com.google.android.gms.fitness.result;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.Session;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class SessionReadResponse {
    private final List<Session> sessions;
    private final Map<Session, List<DataSet>> dataSets;

    public SessionReadResponse(List<Session> sessions, Map<Session, List<DataSet>> dataSets) {
        this.sessions = Collections.unmodifiableList(sessions);
        this.dataSets = dataSets;
    }

    public Status getStatus() { return Status.RESULT_SUCCESS; }

    public List<Session> getSessions() { return sessions; }

    public List<DataSet> getDataSet(Session session) {
        List<DataSet> sets = dataSets.get(session);
        if (sets == null) throw new IllegalArgumentException("Attempting to read data for session " + session.getName() + " which was not returned");
        return sets;
    }
}
