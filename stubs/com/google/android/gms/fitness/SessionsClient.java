// Stands in for Google Fit (play-services-fitness, not served here): reads and inserts the
// account's sessions.
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.google.android.gms.fitness.request.SessionReadRequest;
import com.google.android.gms.fitness.result.SessionReadResponse;
import com.google.android.gms.tasks.Task;
import java.util.ArrayList;
import java.util.List;

public final class SessionsClient extends FitClient {
    SessionsClient(GoogleSignInAccount account) { super(account); }

    public Task<SessionReadResponse> readSession(SessionReadRequest request) {
        return call(request.getDataTypes(), false, () -> store().read(request));
    }

    public Task<Void> insertSession(SessionInsertRequest request) {
        List<DataType> types = new ArrayList<>();
        for (DataSet dataSet : request.getDataSets()) types.add(dataSet.getDataType());
        return call(types, true, () -> {
            store().insert(request.getSession(), request.getDataSets());
            return null;
        });
    }
}
