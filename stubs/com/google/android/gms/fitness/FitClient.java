// Stands in for Google Fit (play-services-fitness, not served here): what the Fit clients share.
// A call fails with SIGN_IN_REQUIRED unless the account is a signed-in user's account holding the
// scope every data type of the call needs.
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.HistoryStore;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.List;
import java.util.concurrent.Callable;

abstract class FitClient {
    private final GoogleSignInAccount account;

    FitClient(GoogleSignInAccount account) { this.account = account; }

    final <T> Task<T> call(List<DataType> types, boolean write, Callable<T> work) {
        if (account == null || account.getEmail() == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED, "No signed-in account")));
        }
        for (DataType type : types) {
            String scope = write ? type.getWriteScope() : type.getReadScope();
            if (!account.getGrantedScopes().contains(new Scope(scope))) {
                return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED, "Missing scope " + scope)));
            }
        }
        try {
            return Tasks.forResult(work.call());
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    final HistoryStore store() { return HistoryStore.forAccount(account.getEmail()); }
}
