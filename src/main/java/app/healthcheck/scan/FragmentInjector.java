/*
 * Injection hook that HiltBaseFragment calls once, passing itself, on its generated component.
 */
package app.healthcheck.scan;

public interface FragmentInjector {
    void inject(HealthCheckScanFragment fragment);
}
