/*
 * Gathers device and runtime details and walks context chains to find their Application.
 * deviceInfoJson builds a map with three sections (JVM system properties, the names of loaded Java
 * packages, and selected android.os.Build fields) and serializes it with org.json. findApplication
 * climbs through ContextWrapper base contexts until it meets an Application, and throws if it
 * cannot. As a Supplier, get returns a value read through the imported measurement classes, and
 * passThrough hands the payload back unchanged.
 */
package app.deviceinfo

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import app.analytics3.Registry
import app.analytics3.Supplier
import app.payload.Payload
import app.request.Request
import com.google.android.gms.internal.measurement.ce_2
import com.google.android.gms.internal.measurement.de_2
import org.json.JSONObject

class DeviceInfoProvider : ActivityState, Supplier<Any?> {

    override fun passThrough(payload: Payload, request: Request) = payload

    override fun get(): Any? {
        val list = Registry.entries
        return (ce_2.b.a.zza() as de_2).d()
    }

    companion object {
        val defaultInstance = DeviceInfoProvider()
        val fallbackInstance = DeviceInfoProvider()

        /**
         * Values are read again on every call. The JSON object has the keys properties, packages
         * and build: properties and build hold string maps, and packages holds a string array.
         */
        fun deviceInfoJson(): String {
            val state: MutableMap<String, Any> = HashMap()

            val properties: MutableMap<String, String?> = HashMap()

            val systemProperties = System.getProperties()
            // stringPropertyNames yields only entries whose keys and values are both strings, so
            // other property entries are not copied.
            for (property in systemProperties.stringPropertyNames()) {
                properties[property] = systemProperties.getProperty(property)
            }
            state["properties"] = properties

            // Package.getPackages lists the packages known to the calling class loader, so this
            // array depends on which classes have loaded so far.
            state["packages"] = Package.getPackages().map { it.toString() }.toTypedArray()

            val build: MutableMap<String, String?> = HashMap()

            build["release"] = Build.VERSION.RELEASE
            build["board"] = Build.BOARD
            build["brand"] = Build.BRAND
            build["device"] = Build.DEVICE
            build["fingerprint"] = Build.FINGERPRINT
            build["hardware"] = Build.HARDWARE
            build["id"] = Build.ID
            build["manufacturer"] = Build.MANUFACTURER
            build["model"] = Build.MODEL
            build["product"] = Build.PRODUCT
            build["security_patch"] = Build.VERSION.SECURITY_PATCH
            state["build"] = build

            return JSONObject(state).toString()
        }

        /**
         * Follows baseContext links from the given context. A context that is an Application,
         * either directly or as a wrapper's base, ends the search.
         */
        fun findApplication(context: Context): Application {
            var currentContext = context
            while(true) {
                if (currentContext is Application) {
                    return currentContext
                }
                if (currentContext is ContextWrapper) {
                    val baseContext = currentContext.baseContext
                    if (baseContext is Application) {
                        return baseContext
                    }
                    // Continues with the base. A base that is neither an Application nor a
                    // ContextWrapper reaches the throw on the next pass.
                    currentContext = baseContext
                } else {
                    throw IllegalStateException("Could not find an Application in the given context: " + context)
                }
            }
        }
    }
}
