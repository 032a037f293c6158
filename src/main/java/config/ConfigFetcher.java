/*
 * Fetches config using request params, last fetch time, state info and ETag.
 */
package config;

import java.util.Map;

public interface ConfigFetcher {

    Object fetch(
            Map params,
            FetchTime lastFetchTimeInMillis,
            FetchState.Info info,
            ETag lastETag
    );
}
