/*
 * An l_2 event of type c_2 with a single property, "url".
 */
package ge;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import app.events.l_2;

public final class a_2 extends l_2 {

    public a_2(c_2 type, String url) {
        super(type, MapsKt.mapOf(TuplesKt.to("url", url)));
    }
}
