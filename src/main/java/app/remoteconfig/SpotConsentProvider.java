/*
 * Per-spot lookup contract: flags taking a default, string values, names, branch lists per
 * variation, a timeout, a clear step and a consent check.
 */
package app.remoteconfig;

import com.valvilio.android.ads.runa.key.AdSpotBranch;

import java.util.List;

import kotlin.coroutines.Continuation;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public interface SpotConsentProvider {
    void setListener(FirebaseRemoteConfigSettings settings);

    /**
     * Takes a Continuation expecting a Boolean, following the Kotlin coroutine calling style.
     */
    Object checkConsent(Continuation<? super Boolean> continuation);
    boolean getFlag(String spotId, boolean defaultFlag);
    long getTimeout();

    void clear();

    boolean isEnabled(String str);

    String getValue(String spotId);

    List<AdSpotBranch> getBranches(int variation);

    String getName(String spotId);
}
