package com.valvilio.android.ads.runa.extension

import android.location.Location
import android.view.View

import com.valvilio.android.ads.runa.AdView
import com.valvilio.android.ads.runa.CarouselAdView
import com.valvilio.android.ads.runa.ViewabilityProvider
import com.valvilio.android.ads.runa.key.Config
import com.valvilio.android.ads.runa.key.Extension

import org.json.JSONObject

/**
 * Casts to latitude, longitude to [JSONObject]
 *
 * @return latitude, longitude as [JSONObject]
 */
fun Location.getLatLon(): JSONObject {
    // Both values are doubles in decimal degrees, e.g. latitude 35.68 and longitude 139.76 become
    // an object holding 35.68 under the Lat key and 139.76 under the Lon key.
    val ll = JSONObject()
    ll.put(Extension.Geo.Lat.key, latitude)
    ll.put(Extension.Geo.Lon.key, longitude)
    return ll
}

/**
 * Checks if hardware acceleration(HW) is enabled
 *
 * @return true if HW is enable. Otherwise, false
 */
fun AdView.isHardwareAccelerationEnable(): Boolean {
    // Falls back to false when the key was never put, so acceleration stays off unless
    // setHardwareAccelerationEnable(true) was called.
    return property.getBoolean(Config.HardwareAcceleration.key, false)
}

/**
 * Sets the content genre to target the ad
 *
 * @param contents to target the ad
 * @return this AdView to chain another configuration
 */
fun AdView.setContentGenre(contents: ContentGenre): AdView {
    putProperty(Extension.Genre.key, contents.get())
    return this
}

/**
 * Sets a custom targeting for targeting the ad
 *
 * @param targeting custom targeting to target the ad
 * @return this AdView to chain another configuration
 */
fun AdView.setCustomTargeting(targeting: CustomTargeting): AdView {
    putProperty(Extension.Targeting.key, targeting.get())
    return this
}

/**
 * Sets custom easy ID
 *
 * @param id custom easy ID
 * @return this AdView to chain another configuration
 */
fun AdView.setEasyId(id: String): AdView {
    // Blank ids (empty or whitespace only) are skipped without touching the property, so an id set
    // earlier is kept rather than cleared.
    if (id.isNotBlank()) {
        putProperty(Extension.Easy_Id.key, id)
    }
    return this
}

/**
 * Sets custom easy ID
 *
 * @param id custom easy ID
 * @return this CarouselAdView to chain another configuration
 */
fun CarouselAdView.setEasyId(id: String): CarouselAdView {
    // Blank ids are skipped, so an id set earlier is kept rather than cleared.
    if (id.isNotBlank()) {
        putProperty(Extension.Easy_Id.key, id)
    }
    return this
}

/**
 * Enables/disables hardware acceleration(HW) for WebView
 *
 * @param isEnable true to enable HW. Otherwise, false
 * @return this AdView to chain another configuration
 */
fun AdView.setHardwareAccelerationEnable(isEnable: Boolean) : AdView {
    putProperty(Config.HardwareAcceleration.key, isEnable)
    return this
}

/**
 * Sets geo-location in decimal degrees
 *
 * @param location contains current Latitude, Longitude
 * @return this AdView to chain another configuration
 */
fun AdView.setLocation(location: Location): AdView = putProperty(Extension.Geo.key, location.getLatLon()) as AdView

/**
 * Sets geo-location in decimal degrees
 *
 * @param location contains current Latitude, Longitude
 * @return this CarouselAdView to chain another configuration
 */
fun CarouselAdView.setLocation(location: Location): CarouselAdView {
    putProperty(Extension.Geo.key, location.getLatLon())
    return this
}

/**
 * Sets the user rp cookie if it is not blank
 *
 * @param cookie user cookie
 * @return this AdView to chain another configuration
 */
fun AdView.setRp(cookie: String): AdView {
    // A blank cookie makes no change, so it cannot wipe a cookie set earlier.
    if (cookie.isNotBlank()) {
        putProperty(Extension.Rp.key, cookie)
    }
    return this
}

/**
 * Sets the user rp cookie if it is not blank
 *
 * @param cookie user cookie
 * @return this CarouselAdView to chain another configuration
 */
fun CarouselAdView.setRp(cookie: String): CarouselAdView {
    // A blank cookie makes no change, so it cannot wipe a cookie set earlier.
    if (cookie.isNotBlank()) {
        putProperty(Extension.Rp.key, cookie)
    }
    return this
}

/**
 * Sets Rpoint
 *
 * @param value Rpoint value
 * @return this AdView to chain another configuration
 */
fun AdView.setRpoint(value: Long) : AdView {
    // The value is stored as given, with no range check, so zero or negative values are kept too.
    putProperty(Extension.Rpoint.key, value)
    return this
}

/**
 * Sets the user rz cookie if it is not blank
 *
 * @param cookie user cookie
 * @return this AdView to chain another configuration
 */
fun AdView.setRz(cookie: String): AdView {
    // A blank cookie makes no change, so it cannot wipe a cookie set earlier.
    if (cookie.isNotBlank()) {
        putProperty(Extension.Rz.key, cookie)
    }
    return this
}

/**
 * Sets the user rz cookie if it is not blank
 *
 * @param cookie user cookie
 * @return this CarouselAdView to chain another configuration
 */
fun CarouselAdView.setRz(cookie: String): CarouselAdView {
    // A blank cookie makes no change, so it cannot wipe a cookie set earlier.
    if (cookie.isNotBlank()) {
        putProperty(Extension.Rz.key, cookie)
    }
    return this
}

/**
 * Same as [setRz].
 */
fun AdView.setRzCookie(cookie: String): AdView = this.setRz(cookie)

/**
 * Subscribe view-ability of this [View].
 *
 * @param url the URL registered for this view
 * @param listener the listener for the view-ability of this [View]
 */
fun View.subscribeViewability(url: String, listener: ViewabilityProvider.ViewabilityListener? = null) {
    // A null listener still registers the view; only the callback is left out.
    ViewabilityProvider.register(this, url, listener)
}

/**
 * Subscribe view-ability of this [View].
 *
 * @param url the URL registered for this view
 * @param listener will be invoked once the view-ability of the [View] is established
 */
fun View.subscribeViewability(url: String, listener: (() -> Unit)? = null) {
    // The lambda is wrapped so both overloads share one registration path; with a null lambda the
    // view is still registered and onEstablished does nothing.
    subscribeViewability(url, object : ViewabilityProvider.ViewabilityListener {
        override fun onEstablished() {
            listener?.invoke()
        }
    })
}

/**
 * Stop subscribing view-ability of this [View]
 */
fun View.stopSubscribeViewability() {
    ViewabilityProvider.unregister(this)
}
