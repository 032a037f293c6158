/*
 * Gives a chained, readable way to set up an AdLoader.Builder. AdViewBuilder configures one
 * AdView, and AdLoaderHelper gathers those views together with loader-wide properties: IDs,
 * cookies, location and custom key-values. Each setter writes straight into the wrapped AdView or
 * builder and returns the same instance. add() hands over the AdView itself, not a copy. As a
 * result, later setter calls on that AdViewBuilder still change the view the loader already holds.
 */
package com.valvilio.android.ads.runa.extension

import android.content.Context
import android.location.Location
import android.os.Bundle
import com.valvilio.android.ads.runa.AdLoader
import com.valvilio.android.ads.runa.AdLoaderStateListener
import com.valvilio.android.ads.runa.AdSize
import com.valvilio.android.ads.runa.AdView
import com.valvilio.android.ads.runa.key.Extension
import org.json.JSONException
import org.json.JSONObject

/**
 * #### Build AdLoader instance.
 *
 * ```
 * This builder hides the "Property" and helps the ad dev initiate the properties in a readable way.
 * ```
 */
open class AdLoaderHelper constructor(context: Context) {

    /**
     * build() returns the same AdView each time. Passing one builder to add twice therefore adds a
     * single view twice.
     */
    open class AdViewBuilder(private val adView: AdView) {

        @Deprecated(
            "Use setAdLoaderStateListener instead",
            ReplaceWith("setAdLoaderStateListener")
        )
        /**
         * Does exactly what setAdLoaderStateListener does.
         */
        fun setAdStateListener(adLoaderStateListener: AdLoaderStateListener): AdViewBuilder {
            adView.setAdStateListener(adLoaderStateListener)
            return this
        }

        fun setAdLoaderStateListener(adLoaderStateListener: AdLoaderStateListener): AdViewBuilder {
            adView.setAdStateListener(adLoaderStateListener)
            return this
        }

        fun setAdSpotCode(code: String): AdViewBuilder {
            adView.setAdSpotCode(code)
            return this
        }

        fun setAdSpotId(id: String): AdViewBuilder {
            adView.setAdSpotId(id)
            return this
        }

        fun setAdViewSize(adSize: AdSize): AdViewBuilder {
            adView.setAdViewSize(adSize)
            return this
        }

        @Throws(JSONException::class)
        fun with(contents: ContentGenre): AdViewBuilder {
            // Stores the genre value under the Genre extension key; a JSONException is declared if
            // building that value fails.
            adView.putProperty(Extension.Genre.key, contents.get())
            return this
        }

        @Throws(JSONException::class)
        fun with(targeting: CustomTargeting): AdViewBuilder {
            adView.putProperty(Extension.Targeting.key, targeting.get())
            return this
        }

        /**
         * Creates a new AdView from the context to configure.
         */
        constructor(context: Context) : this(AdView(context))

        internal fun build(): AdView {
            return adView
        }

    }

    /**
     * Collects every view and property until build() is called.
     */
    private val adLoaderBuilder: AdLoader.Builder = AdLoader.Builder(context)

    fun build(): AdLoader {
        return adLoaderBuilder.build()
    }

    fun add(vararg adViewBuilder: AdViewBuilder): AdLoaderHelper {
        // Maps each AdViewBuilder to its AdView and spreads the views into one add call. With no
        // arguments, an empty array is passed.
        adLoaderBuilder.add(*adViewBuilder.map {
            it.build()
        }.toTypedArray())
        return this
    }

    fun with(adLoaderStateListener: AdLoaderStateListener): AdLoaderHelper {
        adLoaderBuilder.with(adLoaderStateListener)
        return this
    }

    fun withEasyId(id: String): AdLoaderHelper {
        adLoaderBuilder.putProperty(Extension.Easy_Id.key, id)
        return this
    }

    fun withRpCookie(rpCookie: String): AdLoaderHelper {
        adLoaderBuilder.putProperty(Extension.Rp.key, rpCookie)
        return this
    }

    fun withRzCookie(rzCookie: String): AdLoaderHelper {
        adLoaderBuilder.putProperty(Extension.Rz.key, rzCookie)
        return this
    }

    @Throws(JSONException::class)
    fun with(location: Location): AdLoaderHelper {
        // Stores the location's latitude and longitude value under the Geo extension key.
        adLoaderBuilder.putProperty(Extension.Geo.key, location.getLatLon())
        return this
    }

    fun putProperty(key: String, value: JSONObject): AdLoaderHelper {
        // The JSONObject is stored as its string form, so the loader receives text, not the
        // object.
        adLoaderBuilder.putProperty(key, value.toString())
        return this
    }

    fun putProperty(key: String, value: String): AdLoaderHelper {
        adLoaderBuilder.putProperty(key, value)
        return this
    }

    /**
     * This overload and the numeric overloads below pass the value to the builder unchanged.
     */
    fun putProperty(key: String, value: Bundle): AdLoaderHelper {
        adLoaderBuilder.putProperty(key, value)
        return this
    }

    fun putProperty(key: String, value: Int): AdLoaderHelper {
        adLoaderBuilder.putProperty(key, value)
        return this
    }

    fun putProperty(key: String, value: Long): AdLoaderHelper {
        adLoaderBuilder.putProperty(key, value)
        return this
    }

    fun putProperty(key: String, value: Double): AdLoaderHelper {
        adLoaderBuilder.putProperty(key, value)
        return this
    }
}
