/*
 * Builds a RecordingClient when the API's options implement HasOptions.
 */
package fitness2;

import android.content.Context;
import android.os.Looper;
import api.Api;
import api.ApiClient;
import client.ClientSettings;

public final class RecordingClientBuilderB extends Api.ClientBuilder
{
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Api.Options options, ApiClient.ConnectionCallbacks callbacks, ApiClient.ConnectionFailedListener failedListener)
    {
        // This cast throws ClassCastException for any other options type, and the variable is
        // never read afterwards.
        Api.Options.HasOptions hasOptions = (Api.Options.HasOptions) options;
        return new RecordingClient(context, looper, settings, callbacks, failedListener);
    }

}
