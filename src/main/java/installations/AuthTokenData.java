/*
 * Abstract auth token string with its expiration and creation times as longs.
 */
package installations;

public abstract class AuthTokenData {

    public abstract String getToken();

    public abstract long getExpirationTime();

    public abstract long getCreationTime();
}
