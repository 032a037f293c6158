package firebase.perf.logging;

import android.util.Log;

import java.util.Locale;

/**
 * Logs to the "FirebasePerformance" tag while logging is enabled.
 */
public final class PerfLogger {

  /**
   * Starts false, so every method below logs nothing until something sets it to true.
   */
  public boolean loggingEnabled;

  public static volatile PerfLogger instance = null;
  public final BundleUtils helper;

  public PerfLogger() {
    loggingEnabled = false;
    BundleUtils shared;
    // Locking on BundleUtils.class makes concurrent constructors share a single BundleUtils rather
    // than each creating one.
    synchronized (BundleUtils.class) {
      if (BundleUtils.instance == null) {
        BundleUtils.instance = new BundleUtils();
      }
      shared = BundleUtils.instance;
    }
    helper = shared;
  }

  public static PerfLogger getInstance() {
    // Double-checked locking; it depends on instance being volatile so no thread sees a half-built
    // logger.
    if (instance == null) {
      synchronized (PerfLogger.class) {
        if (instance == null) {
          instance = new PerfLogger();
        }
      }
    }
    return instance;
  }

  /**
   * A wrapper for {@link #debug(String)} that formats the message with {@link Locale#ENGLISH}
   */
  public void debugFormat(String message, Object... args) {
    if (loggingEnabled) {
      // Locale.ENGLISH keeps numbers the same on every device locale; formatting only runs while
      // enabled.
      Log.d("FirebasePerformance", String.format(Locale.ENGLISH, message, args));
    }
  }

  public void debug(String message) {
    if (loggingEnabled) {
      Log.d("FirebasePerformance", message);
    }
  }

  public void warnFormat(String message, Object... args) {
    if (loggingEnabled) {
      Log.w("FirebasePerformance", String.format(Locale.ENGLISH, message, args));
    }
  }

  public void warn(String message) {
    if (loggingEnabled) {
      Log.w("FirebasePerformance", message);
    }
  }

  public void errorFormat(String message, Object... args) {
    if (loggingEnabled) {
      Log.e("FirebasePerformance", String.format(Locale.ENGLISH, message, args));
    }
  }

  public void infoFormat(String message, Object... args) {
    if (loggingEnabled) {
      Log.i("FirebasePerformance", String.format(Locale.ENGLISH, message, args));
    }
  }
}
