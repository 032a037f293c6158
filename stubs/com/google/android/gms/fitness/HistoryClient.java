// Stands in for Google Fit (play-services-fitness, not served here): reads and inserts the
// account's fitness history.
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HistoryClient extends FitClient {
    HistoryClient(GoogleSignInAccount account) { super(account); }

    public Task<DataReadResponse> readData(DataReadRequest request) {
        List<DataType> types = new ArrayList<>(request.getDataTypes());
        types.addAll(request.getAggregatedDataTypes());
        return call(types, false, () -> store().read(request));
    }

    public Task<Void> insertData(DataSet dataSet) {
        return call(Collections.singletonList(dataSet.getDataType()), true, () -> {
            store().insert(dataSet);
            return null;
        });
    }
}
