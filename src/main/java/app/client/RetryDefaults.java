/*
 * Gives each instance a fixed maximum of 4 retries.
 */
package app.client;

public class RetryDefaults {
    public final int maxRetries = 4;
}
