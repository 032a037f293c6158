/*
 * Gives a Google sign-in account for the given fitness options, and a set of observe methods. Each
 * observe method takes a start and an end and returns a Flow, mostly of AppDataPoint lists.
 */
package app.data.repo;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.FitnessOptions;

import java.util.List;

import app.health.model.AppDataPoint;
import kotlin.Pair;

import kotlinx.coroutines.flow.Flow;

public interface DataRepository {

    GoogleSignInAccount getSignInAccount(Context context,
                                         FitnessOptions options);

    Flow<List<AppDataPoint>> observeAlerts(
            long start, long end);

    Flow<List<AppDataPoint>> observeSessions(
            long start, long end);

    /**
     * This returns a raw Flow, so its element type isn't fixed here.
     */
    Flow observeEvents(
            long start, long end);

    Flow<List<AppDataPoint>> observeCounters(
            long start, long end);

    Flow<List<AppDataPoint>> observeLogs(
            long start, long end);

    /**
     * This also returns a raw, untyped Flow.
     */
    Flow observePings(
            long start, long end);

    Flow<List<AppDataPoint>> observeRecords(
            long start, long end);

    Flow<List<AppDataPoint>> observeSamples(
            long start, long end);

    /**
     * Each emission pairs two AppDataPoint lists for the same range.
     */
    Flow<Pair<List<AppDataPoint>, List<AppDataPoint>>> observeSessionPairs(
            long start, long end);

    Flow<List<AppDataPoint>> observeSummaries(
            long start, long end);

    Flow<List<AppDataPoint>> observeMetrics(
            long start, long end);
}
