/*
 * Applies the format string to the first i entries, padding with nulls if the array is shorter.
 */
package app.format

object FormatHelper {
	@JvmStatic
	fun format(arrayOfNulls: Array<Any?>, i : Int, string : String) : String {
		return String.format(string, *(arrayOfNulls.copyOf(i)))
	}
}
