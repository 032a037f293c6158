/*
 * Base class for the fitness service clients. Its constructor runs the client's number through
 * checkEnumValue before passing everything to ServiceClient. Its final overrides fix the
 * connection rules for every subclass: sign-in is required, the scopes held by ServiceClient are
 * reported, FitnessFeatures.FEATURES is requested, and the services package is needed unless
 * DeviceProperties reports a standalone device.
 */
package fitness2;

import android.content.Context;
import android.os.Looper;
import api.ApiClient;
import client.ClientSettings;
import client.ServiceClient;
import constants.FitnessFeatures;
import device.DeviceProperties;
import feature.Feature;

import java.util.Set;

public abstract class BaseFitnessClient extends ServiceClient
{
    public BaseFitnessClient(int i, Context context, Looper looper, ApiClient.ConnectionCallbacks callbacks, ApiClient.ConnectionFailedListener failedListener, ClientSettings settings)
    {
        super(checkEnumValue(i), context, looper, callbacks, failedListener, settings);
    }

    // Rejects the unknown enum value and turns the others into the number passed on.
    private static int checkEnumValue(int i)
    {
        if (i == 1)
        {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        // This subtracts two, so a subclass that passes 61 hands 59 to ServiceClient.
        return i - 2;
    }

    @Override
    public final boolean requiresSignIn()
    {
        return true;
    }

    @Override
    public final Set getScopes()
    {
        return this.scopes;
    }

    @Override
    public final boolean requiresGooglePlayServices()
    {
        return !DeviceProperties.isStandaloneDevice(this.context);
    }

    @Override
    public final Feature[] getRequiredFeatures()
    {
        return FitnessFeatures.FEATURES;
    }
}
