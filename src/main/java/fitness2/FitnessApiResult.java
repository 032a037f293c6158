/*
 * Result base that passes HistoryClient.DEFAULT_FLAGS and the api client to its superclass.
 */
package fitness2;

import api.ApiClient;

public abstract class FitnessApiResult extends com.google.android.gms.common.api.internal.a_2 {
    public FitnessApiResult(ApiClient apiClient)
    {
        super(HistoryClient.DEFAULT_FLAGS, apiClient);
    }
}
