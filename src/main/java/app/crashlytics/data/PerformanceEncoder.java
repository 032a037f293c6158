/*
 * Writes the performance, crashlytics and sessionSamplingRate fields of an EditDataUpdate into an
 * e_2 output, each under a key built once by c_2.a.
 */
package app.crashlytics.data;

import java.io.IOException;

import pa.c_2;
import pa.d_2;
import pa.e_2;

public final class PerformanceEncoder implements d_2 {
    public static final PerformanceEncoder INSTANCE = new PerformanceEncoder();
    public static final c_2 PERFORMANCE = c_2.a("performance");
    public static final c_2 CRASHLYTICS = c_2.a("crashlytics");
    public static final c_2 SESSION_SAMPLING_RATE = c_2.a("sessionSamplingRate");

    @Override
    public final void a(Object value, Object output) throws IOException {
        // The casts throw unless the arguments are an EditDataUpdate and an e_2.
        EditDataUpdate config = (EditDataUpdate) value;
        e_2 objectEncoderContext = (e_2) output;
        objectEncoderContext.e(PERFORMANCE, config.performance);
        objectEncoderContext.e(CRASHLYTICS, config.crashlytics);
        // The sampling rate goes through c, while the other two fields go through e.
        objectEncoderContext.c(SESSION_SAMPLING_RATE, config.sessionSamplingRate);
    }
}
