package app.net.form

import net.jalvovia.a0_2
import net.jalvovia.d0_2
import net.jalvovia.e_2
import content2.d_2

/**
 * Content holding [formData] as form url encoded bytes.
 *
 * @param formData the form data.
 */
class FormUrlEncodedBody(val formData: d0_2) : d_2.a_2() {

    /**
     * A key repeats once per value: key k with values [1, 2] gives pairs (k,1) and (k,2), each
     * mapped by a0_2.g, joined with "&".
     */
    private val encodedBytes = formData.a().map { (key, value) -> value.map { key to it } }.flatten().joinToString("&", transform = a0_2.g).let {
        val charset = Charsets.UTF_8
        if (charset == Charsets.UTF_8) it.encodeToByteArray() else zf.a_2.c(charset.newEncoder(), it, it.length)
    }
    /**
     * Taken from the bytes d() returns, so a() always matches d().
     */
    private val encodedLength = encodedBytes.size.toLong()
    private val encodedContentType = e_2.a_2.c.c(zf.a_2.d(Charsets.UTF_8))
    override fun a() = encodedLength
    override fun b() = encodedContentType
    override fun d() = encodedBytes
}
