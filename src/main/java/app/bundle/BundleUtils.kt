/*
 * Helpers for Android bundles and logging. toBundle turns key/value pairs into a Bundle by
 * choosing a typed put call for each value's runtime type, and throws for types it cannot store.
 * The check methods reject null provided values. The log helpers print at debug, verbose or
 * warning level under one fixed tag, gated by isLoggable.
 */
package app.bundle

import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Log
import android.util.Size
import android.util.SizeF
import java.io.Serializable

object BundleUtils {
    /**
     * Attribute ids in a fixed order: name, id, tag.
     */
    @JvmField
    val VIEW_TAG_ATTRS = intArrayOf(android.R.attr.name, android.R.attr.id, android.R.attr.tag)
    /**
     * Like VIEW_TAG_ATTRS but without id.
     */
    @JvmField
    val NAME_TAG_ATTRS = intArrayOf(android.R.attr.name, android.R.attr.tag)

    @JvmStatic
    fun toBundle(vararg params: Pair<String, Any?>): Bundle {
        // Sized to the number of pairs, since each pair adds at most one entry.
        val bundle = Bundle(params.size)

        for (params in params) {
            val (first, second) = params
            val value = second
            // A null value cannot be typed, so it is stored as a null string; reading that key
            // back yields null.
            if (value == null) {
                bundle.putString(first, null)
                continue
            }
            // Order matters because the first match wins: Bundle is tested before Parcelable so it
            // goes through putBundle, and a String matches CharSequence. For example,
            // toBundle("id" to 5, "name" to "x") gives putInt and putCharSequence.
            when (value) {
                is Boolean -> {
                    bundle.putBoolean(first, value)
                }
                is Byte -> {
                    bundle.putByte(first, value)
                }
                is Char -> {
                    bundle.putChar(first, value)
                }
                is Double -> {
                    bundle.putDouble(first, value)
                }
                is Float -> {
                    bundle.putFloat(first, value)
                }
                is Int -> {
                    bundle.putInt(first, value)
                }
                is Long -> {
                    bundle.putLong(first, value)
                }
                is Short -> {
                    bundle.putShort(first, value)
                }
                is Bundle -> {
                    bundle.putBundle(first, value)
                }
                is CharSequence -> {
                    bundle.putCharSequence(first, value)
                }
                is Parcelable -> {
                    bundle.putParcelable(first, value)
                }
                is BooleanArray -> {
                    bundle.putBooleanArray(first, value)
                }
                is ByteArray -> {
                    bundle.putByteArray(first, value)
                }
                is CharArray -> {
                    bundle.putCharArray(first, value)
                }
                is DoubleArray -> {
                    bundle.putDoubleArray(first, value)
                }
                is FloatArray -> {
                    bundle.putFloatArray(first, value)
                }
                is IntArray -> {
                    bundle.putIntArray(first, value)
                }
                is LongArray -> {
                    bundle.putLongArray(first, value)
                }
                is ShortArray -> {
                    bundle.putShortArray(first, value)
                }
                is Array<*> -> {
                    // An array's runtime component type drives the choice; Array<String> reaches
                    // the String test before CharSequence and so is stored as a string array.
                    val componentType = value::class.java.componentType
                    if (Parcelable::class.java.isAssignableFrom(componentType!!)) {
                        @Suppress("UNCHECKED_CAST")
                        bundle.putParcelableArray(first, value as Array<Parcelable>)
                    } else if (String::class.java.isAssignableFrom(componentType)) {
                        @Suppress("UNCHECKED_CAST")
                        bundle.putStringArray(first, value as Array<String>)
                    } else if (CharSequence::class.java.isAssignableFrom(componentType)) {
                        @Suppress("UNCHECKED_CAST")
                        bundle.putCharSequenceArray(first, value as Array<CharSequence>)
                    } else if (Serializable::class.java.isAssignableFrom(componentType)) {
                        // The whole array is stored as one Serializable, because Java arrays are
                        // themselves Serializable.
                        bundle.putSerializable(first, value)
                    } else {
                        val valueType = componentType.canonicalName
                        throw IllegalArgumentException(
                            "Illegal value array type $valueType for key \"$first\"",
                        )
                    }
                }
                is Serializable -> {
                    // Primitive arrays are also Serializable, but the earlier branches have
                    // already caught them.
                    bundle.putSerializable(first, value)
                }
                else -> {
                    // IBinder, Size and SizeF match none of the branches above, so they are
                    // checked here; each continue skips the throw below.
                    when (value) {
                        is IBinder -> {
                            bundle.putBinder(first, value)
                            continue
                        }
                        is Size -> {
                            bundle.putSize(first, value)
                            continue
                        }
                        is SizeF -> {
                            bundle.putSizeF(first, value)
                            continue
                        }
                    }

                    val valueType = value.javaClass.canonicalName
                    throw IllegalArgumentException(
                        "Illegal value type $valueType for key \"$first\"",
                    )
                }
            }
        }
        return bundle
    }

    @JvmStatic
    fun checkProvided(t: Any?) {
        // Throws only on null; any non-null value passes unchanged.
        if (t == null) throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }

    @JvmStatic
    fun checkProvidedValue(t: Any?) {
        if (t == null) throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }
    /**
     * INFO, WARN and ERROR always pass. Lower levels pass only when the tag is enabled, e.g. DEBUG
     * (3) is below INFO (4), so it depends on Log.isLoggable.
     */
    fun isLoggable(level: Int): Boolean {
        return Log.INFO <= level || Log.isLoggable("FirebaseCrashlytics", level)
    }

    fun logDebug(msg: String) {
        if (isLoggable(Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", msg, null)
        }
    }
    fun logVerbose(msg: String) {
        if (isLoggable(Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", msg, null)
        }
    }

    /**
     * The throwable may be null; the message is then logged without a stack trace.
     */
    fun logWarning(msg: String, throwable: Exception?) {
        if (isLoggable(Log.WARN)) {
            Log.w("FirebaseCrashlytics", msg, throwable)
        }
    }
}
