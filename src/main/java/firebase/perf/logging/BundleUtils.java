package firebase.perf.logging;

import android.os.Bundle;

/**
 * Holds the shared instance used by {@link PerfLogger} and static helpers for bundle values.
 */
public final class BundleUtils {

  /**
   * PerfLogger creates and reads this only while holding the BundleUtils.class lock.
   */
  public static BundleUtils instance;

  /**
   * Returns a value from the bundle maintaining the value argument's type.
   *
   * @param bundle bundle to get the value from
   * @param key key of the value field in the bundle
   * @param type type of the value
   * @param defaultValue default value to be used in the values absence
   * @return a value from the bundle
   * @throws IllegalStateException if the stored value is not of the given type
   */
  public static Object getValue(
      Bundle bundle, String key, Class type, Object defaultValue) {
    Object value = bundle.get(key);

    // A missing key and a key stored as null both return defaultValue, which is not type-checked.
    if (value == null) {
      return defaultValue;
    }

    // Subclasses pass, so type Number accepts a stored Long.
    if (!type.isAssignableFrom(value.getClass())) {
      throw new IllegalStateException(
          String.format(
              "Invalid conditional user property field type. '%s' expected [%s] but was [%s]",
              key, type.getCanonicalName(), value.getClass().getCanonicalName()));
    }

    return value;
  }

  /**
   * Puts the value argument into the bundle with an appropriate method depending on the value type.
   *
   * @param bundle the bundle to put the parameter into
   * @param value the value to be put into the bundle
   */
  public static void putValue(Bundle bundle, Object value) {
    // Everything goes under the key "value"; an Integer 5 becomes the string "5", and a null value
    // throws NullPointerException.
    if (value instanceof Double) {
      bundle.putDouble("value", (Double) value);
    } else if (value instanceof Long) {
      bundle.putLong("value", (Long) value);
    } else {
      bundle.putString("value", value.toString());
    }
  }
}
