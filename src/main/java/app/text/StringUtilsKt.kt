package app.text

import kotlin.jvm.internal.Intrinsics

// Checks both arguments for null under the given names, then returns the length.
fun retainLast(
  sequence: CharSequence?,
  sequenceName: String,
  function: Function1<*, *>?,
  functionName: String
): Int {
  // Throws for a null argument and reports the given name, so the !! below never fails.
  Intrinsics.checkNotNullParameter(sequence, sequenceName)
  Intrinsics.checkNotNullParameter(function, functionName)
  return sequence!!.length
}

/**
 * A null argument appends the four characters "null", as StringBuilder.append does.
 */
fun butChar(char: String?) = StringBuilder().append(char)
