/*
 * Result base that passes SessionsClient.DEFAULT_FLAGS and the api client to its superclass.
 */
package fitness2;

import api.ApiClient;

public abstract class FitnessApiResultB extends com.google.android.gms.common.api.internal.a_2 {
    public FitnessApiResultB(ApiClient apiClient)
    {
        super(SessionsClient.DEFAULT_FLAGS, apiClient);
    }
}
