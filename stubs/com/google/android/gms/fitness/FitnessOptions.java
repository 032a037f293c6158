// Stands in for Google Fit (play-services-fitness, not served here): the data types and access an
// app asks the user to grant, as a sign-in extension whose scopes GoogleSignIn checks and requests.
package com.google.android.gms.fitness;

import android.os.Bundle;
import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.data.DataType;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class FitnessOptions implements GoogleSignInOptionsExtension {
    public static final int ACCESS_READ = 0;
    public static final int ACCESS_WRITE = 1;

    private final Set<String> scopes;

    private FitnessOptions(Set<String> scopes) { this.scopes = scopes; }

    public static Builder builder() { return new Builder(); }

    @Override
    public int getExtensionType() { return GoogleSignInOptionsExtension.FITNESS; }

    @Override
    public List<Scope> getImpliedScopes() {
        List<Scope> result = new ArrayList<>();
        for (String scope : scopes) result.add(new Scope(scope));
        return result;
    }

    @Override
    public Bundle toBundle() { return new Bundle(); }

    public static final class Builder {
        private final Set<String> scopes = new LinkedHashSet<>();

        public Builder addDataType(DataType dataType, int access) {
            if (access == ACCESS_READ) scopes.add(dataType.getReadScope());
            else if (access == ACCESS_WRITE) scopes.add(dataType.getWriteScope());
            else throw new IllegalArgumentException("valid access types are FitnessOptions.ACCESS_READ or FitnessOptions.ACCESS_WRITE");
            return this;
        }

        public FitnessOptions build() { return new FitnessOptions(new LinkedHashSet<>(scopes)); }
    }
}
